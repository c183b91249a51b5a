/*
 * One-method notification type whose method takes and returns nothing, so implementers receive no
 * data with the call.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

public interface FinishedCallback {
    void onFinished();
}
