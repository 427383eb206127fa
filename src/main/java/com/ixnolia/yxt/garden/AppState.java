/*
 * Static lists and the class index, read and written by several screens and tasks. The image
 * upload tasks read selectedImages by index from their worker threads.
 */
package com.ixnolia.yxt.garden;

import com.ixnolia.yxt.garden.model.BabyInfo;
import com.ixnolia.yxt.garden.model.Item;
import com.ixnolia.yxt.garden.model.Teacher;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared between screens: the chosen class, the picked images and the loaded member lists.
 */
public class AppState {

    /**
     * Index of the current class in App.session's class list.
     */
    public static int currentClassIndex = 0;
    public static List<Item> selectedImages = new ArrayList<Item>();
    public static List<Item> imageList = new ArrayList<Item>();
    public static List<Teacher> SelectedTeacherList = new ArrayList<Teacher>();
    public static List<BabyInfo> SelectedStudentList = new ArrayList<BabyInfo>();

    /**
     * The installed version name, "" when it cannot be read.
     */
    public static String getLocalVersion() {
        try {
            // Any failure, including App.context not yet being set, gives "" instead of an
            // exception.
            return App.context.getPackageManager().getPackageInfo(App.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
