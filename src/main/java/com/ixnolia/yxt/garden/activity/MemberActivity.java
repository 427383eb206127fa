/*
 * Shows the current class's teachers and students in two fragments that share one container and
 * are switched by show and hide. The right button's label doubles as the mode: setMode derives
 * editing from it. A press goes onAction → MemberSubmitListener → submitSelection, which either
 * enters edit mode or deletes the checked members read from AppState's shared selection lists.
 * Leaving edit mode recounts the class's member total and broadcasts it.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.comprj.base.ActionCallback;
import com.comprj.base.BaseActivity;
import com.comprj.base.SubmitListener;
import com.comprj.util.DialogUtil;
import com.comprj.util.ToastUtil;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.fragment.member.StudentFragment;
import com.ixnolia.yxt.garden.fragment.member.TeacherFragment;
import com.ixnolia.yxt.garden.manager.BroadcastSender;
import com.ixnolia.yxt.garden.model.BabyInfo;
import com.ixnolia.yxt.garden.model.ClassInfo;
import com.ixnolia.yxt.garden.model.Teacher;

/**
 * Teachers and students of the current class, one tab each. The right button "编辑" puts the shown
 * tab into edit mode; pressed again it removes the checked members. Back leaves edit mode first.
 */
public class MemberActivity extends BaseActivity implements ActionCallback, View.OnClickListener {

    private final TeacherFragment teacherFragment = new TeacherFragment();
    private final StudentFragment studentFragment = new StudentFragment();
    private final SubmitListener submitListener = new MemberSubmitListener(this);
    private TextView teacherTab;
    private TextView studentTab;
    /**
     * Decides which fragment and which AppState list submitSelection works on.
     */
    private boolean showStudents = false;
    /**
     * Only setMode changes this, and it derives the value from the button label.
     */
    private boolean editing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        setTitleText(getString(R.string.member_title));
        setRightText(getString(R.string.member_edit));
        setRightListener(this);
        setTitleBarCallback(new MemberBackPressListener(this));

        teacherTab = (TextView) findViewById(R.id.tv_teacher);
        studentTab = (TextView) findViewById(R.id.tv_student);
        teacherTab.setOnClickListener(this);
        studentTab.setOnClickListener(this);
        // Both fragments are added at once, so both lists load now; a tab only shows or hides them.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_content, teacherFragment)
                .add(R.id.layout_content, studentFragment).commit();
        // Starts on the teacher tab; editing is still false here, so there is no edit mode to
        // leave.
        showTab(false);
    }

    private void showTab(boolean students) {
        // Switching tabs first leaves edit mode in both fragments, so checked members never carry
        // over to the other tab's delete.
        if (editing) {
            leaveEditMode();
        }
        showStudents = students;
        getSupportFragmentManager().beginTransaction().show(students ? studentFragment : teacherFragment)
                .hide(students ? teacherFragment : studentFragment).commit();
        int gray = getResources().getColor(R.color.colGray);
        int green = getResources().getColor(R.color.colDepGreen);
        // The selected tab's text is green and the other tab's is gray.
        teacherTab.setTextColor(students ? gray : green);
        studentTab.setTextColor(students ? green : gray);
    }

    /**
     * A tab was tapped.
     */
    @Override
    public void onClick(View v) {
        // Any view other than studentTab selects teachers; only the two tabs use this listener.
        showTab(v == studentTab);
    }

    /**
     * The title bar's right button.
     */
    @Override
    public void onAction() {
        submitListener.onSubmit();
    }

    /**
     * Enters edit mode on the shown tab, or removes its checked members: several ids go to the
     * server joined by commas, teachers from the current class by its id.
     */
    void submitSelection() {
        // The first press only enters edit mode: the button is relabelled member_delete, which
        // setMode reads as editing.
        if (!editing) {
            if (showStudents) {
                studentFragment.enterEditMode();
            } else {
                teacherFragment.enterEditMode();
            }
            setMode(getString(R.string.member_delete));
            return;
        }
        // Each checked id gets a leading comma and substring(1) drops the first one: ids 4 and 9
        // give ",4,9", which is sent as "4,9".
        StringBuilder ids = new StringBuilder();
        if (showStudents) {
            for (BabyInfo baby : AppState.SelectedStudentList) {
                if (baby.isChecked()) {
                    ids.append(',').append(baby.getBabyId());
                }
            }
        } else {
            for (Teacher teacher : AppState.SelectedTeacherList) {
                if (teacher.isChecked()) {
                    ids.append(',').append(teacher.getTeacherId());
                }
            }
        }
        // With nothing checked, only a toast appears and edit mode stays on.
        if (ids.length() == 0) {
            ToastUtil.show(this, R.string.member_none_checked);
        } else if (showStudents) {
            studentFragment.deleteStudents(ids.substring(1));
        } else {
            // Teacher deletion also needs the class id, taken from the session's class list at
            // currentClassIndex.
            ClassInfo info = App.session.getClassList().get(AppState.currentClassIndex);
            teacherFragment.deleteTeacher(ids.substring(1), String.valueOf(info.getClassId()));
        }
    }

    /**
     * Shows label on the right button; "编辑" leaves edit mode. The fragments' handlers call it
     * after a delete, before they drop the checked members, so the member total sent to the main
     * screen counts the unchecked ones.
     */
    public void setMode(String label) {
        // Any label other than member_edit's text means edit mode.
        editing = !getString(R.string.member_edit).equals(label);
        setRightText(label);
        if (!editing) {
            // The total counts unchecked teachers plus unchecked students: 3 teachers with 1
            // checked and 20 students with none checked give 2 + 20 = 22. The result is stored as
            // a string on the current class and broadcast.
            int total = 0;
            for (Teacher teacher : AppState.SelectedTeacherList) {
                total += teacher.isChecked() ? 0 : 1;
            }
            for (BabyInfo baby : AppState.SelectedStudentList) {
                total += baby.isChecked() ? 0 : 1;
            }
            App.session.getClassList().get(AppState.currentClassIndex).setTotal(String.valueOf(total));
            BroadcastSender.getInstance().sendMemberTotal(total);
        }
    }

    private void leaveEditMode() {
        // Both fragments are reset, whichever one is shown, before the label returns to
        // member_edit.
        teacherFragment.leaveEditMode();
        studentFragment.leaveEditMode();
        setMode(getString(R.string.member_edit));
    }

    /**
     * The back key and the title bar's back button: in edit mode only edit mode ends.
     */
    @Override
    public void onBackPressed() {
        if (editing) {
            leaveEditMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Asks whether to call phone; yes places the call.
     */
    public void callPhone(String phone) {
        // phone fills the message text and is handed to CallPhoneDialogClickListener.
        DialogUtil.createDialog(this, getString(R.string.member_call_title),
                getString(R.string.member_call_message, phone), new CallPhoneDialogClickListener(this, phone),
                getString(R.string.member_call), getString(R.string.member_cancel)).show();
    }
}
