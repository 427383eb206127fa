package com.ixnolia.yxt.garden.view;

/**
 * A host Context implements this to learn that the contacts row of the dialog was clicked.
 */
public interface ContactsCallback {
     void onContactsSelected();
}
