package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.content.DialogInterface;

import com.dorvinor.htmleditor.htmleditor.MainActivity;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final DeleteConfirmDialog owner;
    ConfirmClickListener(DeleteConfirmDialog owner)
    {
        this.owner=owner;
    }
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        MainActivity network = owner.hostActivity;
        String object = owner.fileName;
        if (network.contentFragment instanceof FileExplorerFragment) {
            ((FileExplorerFragment) network.contentFragment).deleteSelected(object);
        }else {
            network.contentFragment = new FileExplorerFragment();
            network.getSupportFragmentManager().beginTransaction().replace(network.contentFragment).addToBackStack(null).commit();
            ((FileExplorerFragment) network.contentFragment).deleteSelected(object);
        }
    }
}
