/*
 * Lets the user edit one list of tags and hands the list back to the caller. onCreate fills the
 * tag group from the "fitmatch" or the "fashion" string-array extra and records which one it used
 * in mType. onClick then returns the edited tags under "editMatch" or "editFashion" with result
 * code 1 or 2. Cancel finishes with no result set.
 */
package me.eldelor.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.gujun.android.taggroup.TagGroup;
import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity;

public class TagGroupActivity extends BaseActivity
    {
        /**
         * These constants are stored in mType and also passed to setResult as the result code, so
         * the caller can tell the two lists apart by resultCode alone.
         */
        private static final int RESULT_MATCH =1;
        private static final int RESULT_FASHION =2;
        /**
         * Stays 0 when neither extra is present; then save matches no case and the activity
         * finishes without setting a result.
         */
        private int mType;
        @Bind(R.id.tag_group)
        TagGroup tagGroup;
        @Bind(R.id.toolbar_save)
        TextView toolbarSave;
        @Bind(R.id.toolbar_title)
        TextView toolbarTitle;

        @Override
        protected void onCreate(Bundle savedInstanceState)
            {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_tag_group);
                ButterKnife.bind(this);
                toolbarSave.setText(R.string.write_dianping_edit_tag_back);
                if(getIntent()!=null&&getIntent().getExtras().get("fitmatch")!=null)
                    {
                        String[] tags= (String[]) getIntent().getExtras().get("fitmatch");
                        tagGroup.setTags(tags);
                        setTitle(getString(R.string.write_dianping_edit_tag_fitting_match));
                        mType=RESULT_MATCH;
                    }
                // This is not an else branch. If both extras are present, this block runs second,
                // so the fashion tags, title and type replace the fitting ones.
                if(getIntent()!=null&&getIntent().getExtras().get("fashion")!=null)
                    {
                        String[] tags= (String[]) getIntent().getExtras().get("fashion");
                        tagGroup.setTags(tags);
                        setTitle(getString(R.string.write_dianping_edit_tag_fashion));
                        mType=RESULT_FASHION;
                    }

            }

        @Override
        protected void onDestroy()
            {
                super.onDestroy();
                ButterKnife.unbind(this);
            }

        @OnClick({R.id.toolbar_cancel, R.id.toolbar_save})
        public void onClick(View view)
            {
                final Intent intent=new Intent();
                switch (view.getId())
                    {
                        case R.id.toolbar_save:
                        // Reads the tags as the user left them in the group, not the array that
                        // was passed in.
                        String[] tags=tagGroup.getTags();
                           switch (mType)
                               {
                                   case RESULT_MATCH:
                                    intent.putExtra("editMatch",tags);
                                       setResult(RESULT_MATCH,intent);
                                       break;
                                   case RESULT_FASHION:
                                       intent.putExtra("editFashion",tags);
                                       setResult(RESULT_FASHION,intent);
                                       break;
                               }
                            finish();
                            break;
                        case R.id.toolbar_cancel:
                        finish();
                            break;
                    }
            }
    }
