// Stand-in for the unserved file picker: lists the folders and the files that pass "arg_filter"; a chosen file's path goes back as "result_file_path".
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Opens at external storage and lists the folder with folders first, then by name, through the
 * passed FileFilter if there is one. Tapping a folder enters it, tapping a file returns its
 * absolute path, and Back climbs up until the start folder.
 */
public class FilePickerActivity extends Activity {
    private final List<File> entries = new ArrayList<>();
    private File start;
    private File current;
    private FileFilter filter;
    private TextView pathView;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filter = (FileFilter) getIntent().getSerializableExtra("arg_filter");
        start = Environment.getExternalStorageDirectory();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        root.addView(pathView);
        if (getIntent().getBooleanExtra("arg_closeable", false)) {
            Button close = new Button(this);
            close.setText(android.R.string.cancel);
            close.setOnClickListener(v -> finish());
            root.addView(close);
        }
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(entries.get(position)));
        root.addView(list);
        setContentView(root);
        show(start);
    }

    private void open(File file) {
        if (file.isDirectory()) {
            show(file);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result_file_path", file.getAbsolutePath()));
            finish();
        }
    }

    private void show(File folder) {
        current = folder;
        pathView.setText(folder.getAbsolutePath());
        File[] files = filter == null ? folder.listFiles() : folder.listFiles(filter);
        entries.clear();
        if (files != null) {
            entries.addAll(Arrays.asList(files));
        }
        entries.sort(Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
        adapter.clear();
        for (File file : entries) {
            adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
    }

    @Override
    public void onBackPressed() {
        if (current.equals(start) || current.getParentFile() == null) {
            super.onBackPressed();
        } else {
            show(current.getParentFile());
        }
    }
}
