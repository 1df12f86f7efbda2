package com.ralbezo.core.booklib.fragment;

import androidx.fragment.app.Fragment;

/**
 * Home tab; its content belongs to its own screen work.
 */
public class BookStoreFragment extends Fragment {
}
