/*
 * Lists the names of the plain files directly inside the folder passed to newInstance. They are
 * read once, when the view is created, into a ListView built in code.
 */
package com.gallelia.xt.music.download;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// "Downloaded" page: the names of the files in a folder.
public class DownloadedMusicFragment extends Fragment {

    /**
     * The path travels in the arguments Bundle, so the fragment still has it when the system
     * recreates it.
     */
    public static DownloadedMusicFragment newInstance(String path) {
        DownloadedMusicFragment fragment = new DownloadedMusicFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        List<String> names = new ArrayList<>();
        // listFiles returns null when the path does not exist, is not a folder or cannot be read,
        // and the list then stays empty.
        File[] files = new File(getArguments().getString("path", "")).listFiles();
        // Subfolders are skipped and nothing is sorted, so rows come in whatever order listFiles
        // returns.
        if (files != null) for (File file : files) if (file.isFile()) names.add(file.getName());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        return listView;
    }
}
