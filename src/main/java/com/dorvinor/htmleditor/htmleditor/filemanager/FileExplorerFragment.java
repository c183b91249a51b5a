/*
 * Shows a browsable folder listing and runs file operations on it: open, open with a chooser,
 * rename, copy, cut, paste, delete, and new files or folders through dialogs. currentPath is the
 * folder shown, and listDirectory rebuilds the adapter from it; the file operations call
 * listDirectory again to refresh. Copy and cut record operationPath and stagedNames through
 * stageSelection, and a later Paste walks them with copyTree, deleting the sources when isCut is
 * set. confirmDelete collects checked entries into selectedItems and shows a dialog, and
 * deleteSelected later deletes those entries or the single named file. The last folder is kept in
 * shared preferences on pause and restored when the view is created, while other state survives
 * recreation through the saved instance Bundle.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvinor.htmleditor.htmleditor.MainActivity;
import com.dorvinor.htmleditor.htmleditor.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FileExplorerFragment extends android.support.v4.app.Fragment {

    /**
     * Shows the absolute path of the listed folder.
     */
    private TextView textView;
    /**
     * Package-visible because FileListAdapter registers the context menu through it and the menu
     * handlers read entries from its adapter.
     */
    ListView listView;

    /**
     * Once listDirectory has run, this ends in '/', because every path here is built as
     * currentPath + name; it stays empty until the first listing.
     */
    String currentPath = "";
    private ImageButton upButton;
    private ImageButton newFileButton;
    private ImageButton newFolderButton;
    private ImageButton deleteButton;
    private String operationPath; // The path where last copy or cut operation started.
    /**
     * "save" changes the new-file dialog's confirm button to Save; applyOverwrite sets it back to
     * "open".
     */
    public String action = "open";

    private FileListAdapter adapter;
    /**
     * Told through onFinished once applyOverwrite has stored the chosen path, so it must be set
     * before that call.
     */
    public FinishedCallback host;
    /**
     * Chooses between move and copy in copyTree; pasteItems clears it after each paste.
     */
    public boolean isCut = false;
    /**
     * Names are relative to operationPath; an empty list makes Paste do nothing.
     */
    protected List<String> stagedNames = new ArrayList<>(); // File list of last copy or cut operation.
    /**
     * Filled only by confirmDelete, so deleteSelected depends on confirmDelete having run first.
     */
    List<Element> selectedItems;
    /**
     * Saved and restored together with isCut in the "isFileIsCut" array.
     */
    private boolean isNewFile; // Whether the new item dialog creates a file or a folder.
    private List<Element> listItems = new ArrayList<>();

    // ***************
    // *** Methods ***
    // ***************

    private static String getMimeType(File file) {
        Uri fileUri = Uri.fromFile(file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null)
            mimeType = "*/*";
        return mimeType;
    }

    /**
     * Builds the long-press menu. Every option uses the row position as its item id, so
     * onContextItemSelected can find the entry again.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // A LinearLayout gets only Paste, with item id 0, because no list entry belongs to it.
        if (v instanceof LinearLayout) {
            menu.setHeaderTitle("Context Menu");
            menu.add(0, 0, 0, "Paste");
            return; // if it's not a list item view.
        }

        // The row position that FileListAdapter.getView stored as an Integer tag on the title.
        int listPosition = (int) v.getTag();

        menu.setHeaderTitle("Context Menu");
        menu.add(0, listPosition, 0, "Open");
        menu.add(0, listPosition, 0, "Open with...");
        menu.add(0, listPosition, 0, "Rename");
        menu.add(0, listPosition, 0, "Cut");
        menu.add(0, listPosition, 0, "Copy");
        menu.add(0, listPosition, 0, "Paste");
        menu.add(0, listPosition, 0, "Delete");

        String fileName = ((Element) listView.getAdapter().getItem(listPosition)).text;
        int lastDot = fileName.lastIndexOf('.');
        String fileType;
        if (lastDot > 0)
            fileType = fileName.substring(lastDot + 1);
    }

    /**
     * Like openItem, except that a file's view intent is wrapped in a chooser titled "Open with:",
     * so the user picks the app each time.
     */
    private void openFile(File file) {
        if (file.isDirectory()) {
            if (file.canRead())
                listDirectory(file);
            else
                Toast.makeText(getActivity(), "Folder couldn't be read.", Toast.LENGTH_SHORT).show();
        } else if (file.isFile()) {
            Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
            openFileIntent.setDataAndType(Uri.fromFile(file), getMimeType(file));
            Intent openWithIntent = Intent.createChooser(openFileIntent, "Open with:");

            // The raw intent, not the chooser, is resolved, so a toast appears when no app handles
            // this type.
            if (openFileIntent.resolveActivity(getActivity().getPackageManager()) != null)
            	startActivity(openWithIntent);
            else
                Toast.makeText(getActivity(), "No app to open this file.", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(getActivity(), "Selected item is not a file.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Readable folders are listed in place; regular files go to a direct ACTION_VIEW with the type
     * from getMimeType. A path that is neither, such as a missing one, only shows a toast.
     */
    void openItem(File selectedItem) {
        if (selectedItem.isDirectory()) {
            if (selectedItem.canRead())
                listDirectory(selectedItem);
            else
                Toast.makeText(getActivity(), "Folder couldn't be read.", Toast.LENGTH_SHORT).show();
        } else if (selectedItem.isFile()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(selectedItem), getMimeType(selectedItem));
            if (intent.resolveActivity(getActivity().getPackageManager()) != null)
            	startActivity(intent);
            else
                Toast.makeText(getActivity(), "No app to open this file.", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(getActivity(), "Selected item is not a file.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Collects the checked entries before the dialog opens, so deleteSelected later works on the
     * same set. With none checked, the message names only the long-pressed file; with three
     * checked it reads "Do you want to delete 3 selected items?". The file name goes to the dialog
     * in its arguments. Always returns false.
     */
    boolean confirmDelete(String fileName) {
        // If items are multiselected delete them all.
        List<Element> fileList = adapter.items;
        selectedItems = new ArrayList<>();

        for (int i = 0; i < fileList.size(); i++) {
            Element element = fileList.get(i);
            if (element.selected) selectedItems.add(element);
        }

        CharSequence message;

        if (selectedItems.size() == 0) {
            message = "Do you want to delete '" + currentPath + fileName + "'?";
        } else {
            message = "Do you want to delete " + selectedItems.size() + " selected items?";
        }

        Bundle dialogInfo = new Bundle();
        dialogInfo.putCharSequence("message", message);
        dialogInfo.putCharSequence("fileName", fileName);

        DeleteConfirmDialog dialog = new DeleteConfirmDialog();
        dialog.setArguments(dialogInfo);
        dialog.show(getActivity().getSupportFragmentManager(), "");

        return false;
    }

    /**
     * Copies the whole file with one channel transferTo, and try-with-resources closes both
     * streams. After a toast it returns false when a file can't be opened or the copy fails, and
     * copyTree then keeps the source of a cut.
     */
    private boolean copyFileContents(File originalFile, File newFile) {
        boolean isOkay = true;

        try (FileInputStream in = new FileInputStream(originalFile);
             FileOutputStream out = new FileOutputStream(newFile)) {
            FileChannel inChannel = in.getChannel();
            FileChannel outChannel = out.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (FileNotFoundException e2) {
            Toast.makeText(getActivity(), "Can't find file.", Toast.LENGTH_SHORT).show();
            isOkay = false;
        } catch (IOException e3) {
            Toast.makeText(getActivity(), "Can't copy file.", Toast.LENGTH_SHORT).show();
            isOkay = false;
        }

        return isOkay;
    }

    /**
     * Creates the target first, a folder tree with mkdirs or an empty file, then lets copyTree
     * fill it. If the empty file can't be created, a toast is shown and nothing is copied.
     */
    private void copyEntry(File original, File copy) {
        // Determine if it's a folder and recursively copy:
        if (original.isDirectory()) {
            copy.mkdirs(); // creates directory.
            copyTree(original, copy);
        } else {
            try {
                copy.createNewFile(); // creates new file.
                copyTree(original, copy);
            } catch (IOException e) {
                Toast.makeText(getActivity(), "\"" + copy + "\" can't be created.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies or moves recursively. A folder makes its target and recurses for each child into
     * dest/name; a file copies its contents and, on a cut, deletes the source only if the copy
     * succeeded.
     */
    private void copyTree(File source, File dest) {
        if (source.isDirectory()) {
            if (!dest.exists()) dest.mkdirs();
            File[] files = source.listFiles();

            if (files != null) {
                for (int i = 0; i < files.length; i++)
                    copyTree(files[i], new File(dest + "/" + files[i].getName()));

                if (isCut) {
                    // Only an emptied folder goes: what failed to move stays in it.
                    if (source.canWrite()) {
                        if (source.list().length == 0) deleteFile(source);
                    } else
                        Toast.makeText(getActivity(), "Can't delete folder \"" + source + "\".", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            boolean hasSucceeded = copyFileContents(source, dest);
            if (isCut && hasSucceeded) {
                if (source.canWrite()) deleteFile(source);
                else
                    Toast.makeText(getActivity(), "Can't delete file \"" + source + "\".", Toast.LENGTH_SHORT).show();
            }
            // Relists after every copied file, so a large tree refreshes the view once per file.
            listDirectory(new File(currentPath));
        }
    }

    /**
     * Deletes children before their folder, because File.delete removes only empty directories.
     * Each failure is reported on its own, and the listing is refreshed after every item.
     */
    private void deleteFile(File selectedFile) {
        if (selectedFile.isDirectory()) {
            File[] files = selectedFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteFile(file);
                }
            }
        }

        // The || short-circuits, so an item that isn't writable is reported as failed without
        // calling delete.
        boolean deleteFailed = !selectedFile.canWrite() || !selectedFile.delete();

        if (deleteFailed)
            Toast.makeText(getActivity(), "Can't delete \"" + selectedFile + "\".", Toast.LENGTH_SHORT).show();

        listDirectory(new File(currentPath));
    }

    /**
     * selectedItems must already be set by confirmDelete. An empty selection deletes the single
     * named file; otherwise each entry is resolved against currentPath.
     */
    public void deleteSelected(String selectedFileName) {
        if (selectedItems.size() == 0) {
            File selectedFile = new File(currentPath + selectedFileName);
            deleteFile(selectedFile);
        } else {
            for (int i = 0; i < selectedItems.size(); i++) {
                Element element = selectedItems.get(i);
                // Only entries whose selected flag is still set are deleted.
                if (element.selected) {
                    File selectedFile = new File(currentPath + element.text);
                    deleteFile(selectedFile);
                }
            }
        }
    }

    private void stageSelection(String selectedFile) {
        // Copies selected filenames to new list.
        // Directories get the tailing slash.
        operationPath = currentPath;
        stagedNames = new ArrayList<>();
        List<Element> fileList = adapter.items;

        for (int i = 0; i < fileList.size(); i++) {
            Element element = fileList.get(i);
            if (element.selected) {
                File file = new File(currentPath + element.text);
                if (file.isDirectory()) stagedNames.add(element.text + "/");
                else stagedNames.add(element.text);
            }
        }

        // When nothing is checked, only the long-pressed entry is staged; its list text already
        // ends in '/' if it is a folder.
        if (stagedNames.size() <= 0)
            stagedNames.add(selectedFile);
    }

    /**
     * For each staged name the source is operationPath + name and the target is currentPath +
     * name. Checks run in order: pasting into itself, unreadable source, unwritable target folder,
     * existing target. An existing target gets a numbered name only for a copy within the same
     * folder; otherwise it is reported and skipped.
     */
    private void pasteItems() {
        for (int i = 0; i < stagedNames.size(); i++) {
            File original = new File(operationPath + stagedNames.get(i));
            File copy = new File(currentPath + stagedNames.get(i));

            // Adding '/' to both sides makes the prefix test match whole path parts. Pasting
            // "/a/b/" into "/a/b/c/" gives the parent "/a/b/c/", which starts with "/a/b/" and is
            // refused, while the target "/a/bc" is not refused.
            if ((copy.getParent() + "/").startsWith(original.getPath() + "/"))
                Toast.makeText(getActivity(), "Can't paste \"" + original + "\" into itself.", Toast.LENGTH_SHORT).show();
            else if (original.canRead()) {
                File destDir = new File(copy.getParent());
                if (destDir.canWrite())
                    if (!copy.exists())
                        copyEntry(original, copy);
                    else if (operationPath.equals(currentPath) && !isCut) {
                        // If destination folder is same as source folder, add a "(2)":

                        // ***************************** File name parsing stuff ***********************************************
                        // First, find out the filename, add "(2)" and check if it does exists.
                        // If it does exist, increment the number until a success is made.
                        // Add "(2)" to directory names.

                        if (original.isDirectory()) {
                            // original ends with '/', so take the last but one.
                            String originalName = stagedNames.get(i);
                            // Drops the staged folder's trailing '/': "docs/" becomes "docs", then
                            // "docs (2)", "docs (3)" and so on are tried until one is free.
                            String originalBase = originalName.substring(0, originalName.length() - 1);
                            int j = 2;
                            while (copy.exists()) {
                                copy = new File(currentPath + originalBase + " (" + j + ")");
                                j++;
                            }
                        } else {
                            String originalName = stagedNames.get(i);
                            int dotIndex = originalName.lastIndexOf(".");
                            // With no dot the whole name is the base and the extension is empty:
                            // "page.html" becomes "page (2).html" and "notes" becomes "notes (2)".
                            if (dotIndex < 0) dotIndex = originalName.length(); // no extension
                            String originalNameBase = originalName.substring(0, dotIndex);
                            String originalExtension = originalName.substring(dotIndex);
                            int j = 2;
                            while (copy.exists()) {
                                copy = new File(currentPath + originalNameBase + " (" + j + ")"
                                        + originalExtension);
                                j++;
                            }
                            // *************************** End of parsing stuff **************************************************
                        }
                        copyEntry(original, copy);
                    } else
                        Toast.makeText(getActivity(), "\"" + copy + "\" already exists.",
                                Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getActivity(), "Can't write in folder \"" + copy.getParent() + "\".",
                            Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(getActivity(), "Can't read file \"" + original + "\".", Toast.LENGTH_SHORT).show();
        }
        // Cleared even when some items failed, so each staging pastes once; failed items must be
        // staged again.
        stagedNames = new ArrayList<>();
        isCut = false;
    }

    /**
     * Stores the chosen file's absolute path in MainActivity.contentPath, tells host it finished,
     * then pops this fragment off the back stack, ignoring any exception from popping.
     */
    public void applyOverwrite(String fileName) {
        File file = new File(currentPath + fileName);
        ((MainActivity) getActivity()).contentPath = file.getAbsolutePath();
        host.onFinished();
        try {
            getActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception e) {

        }
        action = "open";
    }

    /**
     * Stores the folder itself, or the parent of a file, under "lastDir" in the "myDataStorage"
     * preferences; commit writes synchronously before returning.
     */
    private void saveLastDirectory(File currentDirectory) {
        String lastDirectory;
        if (currentDirectory.isDirectory())
            lastDirectory = currentDirectory.getAbsolutePath();
        else
            lastDirectory = currentDirectory.getParent();
        SharedPreferences sharedPrefs;

        sharedPrefs = getActivity().getSharedPreferences("myDataStorage", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEditor = sharedPrefs.edit();
        myEditor.putString("lastDir", lastDirectory);
        myEditor.commit();
    }

    /**
     * With nothing saved, the external storage directory is used instead. The chosen folder is
     * listed only if it exists and can be read; otherwise the empty adapter from onCreateView
     * stays.
     */
    private void restoreLastDirectory() {
        SharedPreferences sharedPrefs = getActivity().getSharedPreferences("myDataStorage", Context.MODE_PRIVATE);
        String lastDirectory = sharedPrefs.getString("lastDir", "");

        if (lastDirectory.equals("")) {
            lastDirectory = Environment.getExternalStorageDirectory().toString();
            if (lastDirectory == "" || lastDirectory == null) lastDirectory = "/";
        }

        if (lastDirectory == null || lastDirectory.isEmpty()) {
            if (!lastDirectory.isEmpty() && lastDirectory != null) {
                listDirectory(Environment.getRootDirectory());
            } else {
                File rootFile = Environment.getExternalStorageDirectory();
                if (rootFile.exists() && rootFile.canRead())
                    listDirectory(Environment.getExternalStorageDirectory());
            }
        } else {
            File currentDirectory = new File(lastDirectory);
            if (currentDirectory.exists() && currentDirectory.canRead())
                listDirectory(currentDirectory);
        }
    }

    /**
     * Keeps isFile in isNewFile and passes CreateItemDialog its title, message, button labels,
     * type and suggested name through its arguments.
     */
    public void showNewItemDialog(boolean isFile, String newFileName) {
        String title;
        String message;
        this.isNewFile = isFile;

        if (isFile) {
            title = "New file";
            message = "Enter a name for the new file:";
        } else {
            title = "New folder";
            message = "Enter a name for the new folder:";
        }

        Bundle dialogInfo = new Bundle();
        dialogInfo.putCharSequence("title", title);
        dialogInfo.putCharSequence("message", message);
        if (action.equals("save") && isFile)
            dialogInfo.putCharSequence("positive", "Save");
        else
            dialogInfo.putCharSequence("positive", "Create");
        dialogInfo.putCharSequence("negative", "Cancel");
        dialogInfo.putBoolean("isFile", isFile);
        dialogInfo.putCharSequence("name", newFileName);
        android.support.v4.app.DialogFragment dialog = new CreateItemDialog();
        dialog.setArguments(dialogInfo);
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Sets currentPath, shows the path, and replaces the adapter with all folders first and then
     * all files, each group sorted ignoring case. Folder names get a trailing '/', which marks
     * them in the list and makes currentPath + text a folder path. A folder that can't be listed
     * shows empty.
     */
    public void listDirectory(File file) {
        currentPath = file.toString() + "/";
        File[] listFile = file.listFiles();
        if (listFile == null) listFile = new File[0]; // folder can't be listed

        // The root "/" has an empty name and its path already ends in '/', so no second slash is
        // added.
        if (file.getName().isEmpty())
            textView.setText(file.getAbsolutePath());
        else
            textView.setText(file.getAbsolutePath() + "/");
        ArrayList<Element> directories = new ArrayList<>();
        ArrayList<Element> files = new ArrayList<>();

        for (int i = 0; i < listFile.length; i++) {
            if (listFile[i].isDirectory()) {
                directories.add(new Element(listFile[i].getName() + "/"));
            } else {
                files.add(new Element(listFile[i].getName()));
            }
        }

        Collections.sort(directories, new ElementNameComparator(this));
        Collections.sort(files, new ElementNameComparator(this));
        directories.addAll(files);

        adapter = new FileListAdapter(this, directories);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Inflates the layout, wires the four toolbar buttons to listeners that share this fragment,
     * and sets an empty adapter so the list has one before any folder is read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fm_fragment_file_explorer, container, false);

            textView = (TextView) rootView.findViewById(R.id.textView1);
            upButton = (ImageButton) rootView.findViewById(R.id.up);
            upButton.setBackgroundColor(getResources().getColor(R.color.black));
            upButton.setOnClickListener(new ParentDirClickListener(this));
            newFileButton = (ImageButton) rootView.findViewById(R.id.nfi);
            newFileButton.setBackgroundColor(getResources().getColor(R.color.black));
            newFileButton.setOnClickListener(new NewFileClickListener(this));
            newFolderButton = (ImageButton) rootView.findViewById(R.id.nfo);
            newFolderButton.setBackgroundColor(getResources().getColor(R.color.black));
            newFolderButton.setOnClickListener(new NewFolderClickListener(this));
            deleteButton = (ImageButton) rootView.findViewById(R.id.del);
            deleteButton.setBackgroundColor(getResources().getColor(R.color.black));
            deleteButton.setOnClickListener(new DeleteClickListener(this));
            listView = (ListView) rootView.findViewById(R.id.listView1);

            listItems = new ArrayList<>();
            adapter = new FileListAdapter(this, listItems); // empty until a folder is listed
            listView.setAdapter(adapter);

            // Restore instance state
            if (savedInstanceState != null) {
                listItems = savedInstanceState.getParcelableArrayList("data");
                currentPath = savedInstanceState.getString("file");
                if (savedInstanceState.containsKey("selectedFiles"))
                    stagedNames = Arrays.asList(savedInstanceState.getStringArray("selectedFiles"));
                operationPath = savedInstanceState.getString("operationPath");
                // Index 0 is isNewFile and index 1 is isCut, matching the array built in
                // onSaveInstanceState.
                isCut = savedInstanceState.getBooleanArray("isFileIsCut")[1];
                isNewFile = savedInstanceState.getBooleanArray("isFileIsCut")[0];
                textView.setText(currentPath);
                if (listItems != null) {
                    adapter = new FileListAdapter(this, listItems);
                    listView.setAdapter(adapter);
                } else {
                    restoreLastDirectory();
                }
            } else {
                restoreLastDirectory();
            }

            Toast.makeText(getActivity(), "Use file icon to create a new file or use an existing file.", Toast.LENGTH_SHORT).show();
            return rootView;
        }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); // Tells the system the fragment has topbar Options.
    }

    /**
     * Staged names are written only when there are some, which is why onCreateView checks
     * containsKey before reading them.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("file", currentPath);

        String[] staged = new String[stagedNames.size()];
        if (staged.length > 0)
            savedInstanceState.putStringArray("selectedFiles", stagedNames
                    .toArray(staged));
        savedInstanceState.putString("operationPath", operationPath);
        boolean[] fileStates = {isNewFile, isCut};
        savedInstanceState.putBooleanArray("isFileIsCut", fileStates);
        // The list entries are saved only once the view exists.
        if (listView != null)
            savedInstanceState.putParcelableArrayList("data", (ArrayList)
                ((FileListAdapter) listView.getAdapter()).items);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Picks the action by menu title; the item id is the row position given in
     * onCreateContextMenu.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        String title = item.getTitle().toString();
        ListAdapter listAdapter = listView.getAdapter();
        final int listPosition = item.getItemId();
        // The Paste-only menu uses id 0, so in an empty folder 0 is not below a count of 0 and the
        // name is "", which makes activeFile the current folder itself.
        String currentFile = listPosition < listAdapter.getCount() ? ((Element) listAdapter.getItem(listPosition)).text : "";

        File activeFile = new File(currentPath + currentFile);

        switch (title) {
            case "Open":
                openItem(activeFile);
                // Stores the opened folder, or the opened file's parent, as the last directory.
                saveLastDirectory(activeFile);
                break;
            case "Copy":
                // Copy selected files to staging list.
                isCut = false;
                stageSelection(currentFile);
                break;
            case "Cut":
                isCut = true;
                stageSelection(currentFile);
                break;
            case "Paste":
                pasteItems();
                break;
            case "Open with...":
                // Open the file with suitable application.
                openFile(activeFile);
                saveLastDirectory(activeFile);
                break;
            case "Rename":
                // Rename with a dialog input.
                Bundle oldFile = new Bundle();
                oldFile.putCharSequence("oldName", currentPath + currentFile);
                RenameItemDialog renameDialog = new RenameItemDialog();
                renameDialog.setArguments(oldFile);
                renameDialog.show(getActivity().getSupportFragmentManager(), "");
                listDirectory(new File(currentPath)); // refresh
                break;
            case "Delete":
                confirmDelete(currentFile);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Saves currentPath so that a later onCreateView without saved list items reopens this folder.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveLastDirectory(new File(currentPath));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).sendScreenView("FileManager");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // clear() then removes every item, these three included, so this fragment shows an empty
        // options menu.
        menu.findItem(R.id.action_view).setVisible(false);
        menu.findItem(R.id.action_undo).setVisible(false);
        menu.findItem(R.id.action_redo).setVisible(false);
        menu.clear();
    }
}
