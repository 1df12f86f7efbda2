// Stand-in for the Facebook SDK's Graph request methods (com.facebook.HttpMethod).
package com.facebook;

public enum HttpMethod { GET }
