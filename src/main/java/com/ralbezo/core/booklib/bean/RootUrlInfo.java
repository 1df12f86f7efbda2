/*
 * Pairs a base URL string with a map of string keys to string values.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;
import java.util.HashMap;

public class RootUrlInfo implements Serializable{
    /**
     * A fixed serialVersionUID lets previously serialized copies still load after compatible field
     * changes; changing this number makes them unreadable.
     */
    private static final long serialVersionUID = 4007076136545259776L;
    private String rootBasicUrl;
    private HashMap<String,String> opMap;

    public RootUrlInfo(){
        this.rootBasicUrl="";
        // The no-argument constructor yields "" and a null map, so lookups through getOpMap need a
        // null check.
        this.opMap=null;
    }


    public RootUrlInfo(String rootBasicUrl, HashMap<String, String> opMap) {
        super();
        this.rootBasicUrl = rootBasicUrl;
        // The map is kept by reference, so later changes made by the caller show through getOpMap.
        this.opMap = opMap;
    }

    public String getRootBasicUrl() {
        return rootBasicUrl;
    }

    public void setRootBasicUrl(String rootBasicUrl) {
        this.rootBasicUrl = rootBasicUrl;
    }

    public HashMap<String, String> getOpMap() {
        return opMap;
    }

    public void setOpMap(HashMap<String, String> opMap) {
        this.opMap = opMap;
    }
}
