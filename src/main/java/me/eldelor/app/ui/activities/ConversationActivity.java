package me.eldelor.app.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.pwittchen.prefser.library.Prefser;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.base.BaseActivity;

/**
 * 聊天: the private chat with one user, opened by the IM kit's rong://&lt;package&gt;/conversation/private
 * link (targetId, title) or by the route with extra "otherUser". The IM cloud is not reached, so the chat
 * shows its title and no messages.
 */
@Route(path = "/activities/chat")
public class ConversationActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Inject
    Prefser prefser;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        String title = null;
        Uri data = getIntent().getData();
        if (data != null) {
            title = data.getQueryParameter("title");
        }
        User otherUser = (User) getIntent().getSerializableExtra("otherUser");
        if (TextUtils.isEmpty(title) && otherUser != null) {
            title = otherUser.getNickName();
        }
        toolbarTitle.setText(TextUtils.isEmpty(title) ? "聊天" : title);
    }
}
