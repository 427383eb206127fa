package com.ixnolia.yxt.garden;

import com.ixnolia.yxt.garden.model.UserInfo2;

/**
 * The garden being registered: filled screen by screen, sent by the last one.
 */
public class AccountUtils {
    public static UserInfo2 userInfo;
}
