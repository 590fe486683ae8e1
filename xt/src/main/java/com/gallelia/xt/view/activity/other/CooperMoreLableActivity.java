/*
 * Builds a single-choice list from the intent's label list and marks the caller's current index,
 * then waits for a tap.
 */
package com.gallelia.xt.view.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;

import java.util.ArrayList;

/** Lists the "more_labels" tab titles; a tap returns result 73 with the picked index as "more_labels_current". */
public class CooperMoreLableActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooper_more_lable);
    }

    @Override
    protected void initView() {
        ArrayList<String> labels = getIntent().getStringArrayListExtra("more_labels");
        // Defaults to the first row when the caller sends no index.
        int current = getIntent().getIntExtra("more_labels_current", 0);
        ListView listView = (ListView) findViewById(R.id.at_more_lable_lv);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                labels != null ? labels : new ArrayList<String>()));
        listView.setItemChecked(current, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the same list the caller sent, so the caller can map
                // it straight back to a label.
                setResult(73, new Intent().putExtra("more_labels_current", position));
                finish();
            }
        });
    }
}
