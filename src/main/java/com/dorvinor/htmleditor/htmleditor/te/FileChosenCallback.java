package com.dorvinor.htmleditor.htmleditor.te;

import com.dorvinor.htmleditor.htmleditor.MainActivity;
import com.dorvinor.htmleditor.htmleditor.filemanager.FinishedCallback;

/**
 * Runs after the file manager has a path from the user. saveOnChoose decides whether that path is
 * written to or read from, and the same flag is passed to showFileChooser.
 */
final class FileChosenCallback implements FinishedCallback {
    final TextEditorFragment editor;
    final boolean saveOnChoose;

    FileChosenCallback(
            final TextEditorFragment fragment,
            final boolean save
    ) {
        editor = fragment;
        saveOnChoose = save;
    }

    @Override
    public final void onFinished() {
        /*
         * Called when the FileExplorerFragment is done getting user input.
         * It saves to or loads the file that the user chose.
         */

        // Set the editor's filePath variable to the contentPath.
        editor.filePath = ((MainActivity) editor.getActivity()).contentPath;
        // Save or load the file.
        if (saveOnChoose) {
            // saveFile clears edited only after a successful write, so the check below tells a
            // failed save apart from a finished one.
            editor.saveFile();
            // Not saved: keep the edits, ask for a name again on the next save,
            // and leave the pending action undone.
            if (editor.edited) {
                editor.filePath = null;
                return;
            }
        } else {
            editor.loadFile();
        }
        // Set edited to false (there are no changes so far).
        editor.edited = false;
        // We have gone through the unsaved changes dialog at this point. We
        // need to handle the pending request if there is one. (ie if the user
        // requested a "quit" or a "new" action).
        if (editor.pendingAction != null) {
            if (editor.pendingAction.equals("new")) {
                editor.filePath = null;
                editor.loadTemplate();
            } else if (editor.pendingAction.equals("open")) {
                // The new chooser gets its own callback. pendingAction is cleared below, long
                // before that callback runs, so the open is not repeated.
                editor.showFileChooser(false);
            } else if (editor.pendingAction.equals("quit")) {
                // Nothing is done for a pending quit.
            }
            // Reset to "" so each pending action runs at most once. A pending "quit" is just
            // dropped here.
            editor.pendingAction = "";
        }
    }

}
