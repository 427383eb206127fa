/*
 * One static profile shared by the registration screens; nothing here clears it.
 */
package com.ixnolia.yxt.garden;

import com.ixnolia.yxt.garden.model.UserProfile;

/**
 * The garden being registered: filled screen by screen, sent by the last one.
 */
public class AccountUtils {
    public static UserProfile userInfo;
}
