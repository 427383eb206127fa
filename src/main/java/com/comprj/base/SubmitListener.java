/*
 * Declares a single callback with no arguments for a submit action.
 */
package com.comprj.base;

public interface SubmitListener {
    void onSubmit();
}
