/*
 * Checks whether the server-supplied Update is newer than the installed app and, if so, hands it
 * to UpdateManager to prompt, download and install. The parser skips the text fetched from the URL
 * and rebuilds an UpdateInfo from the Update object the caller already holds. The prompter shows a
 * full-screen dialog that is either forced (one button, not cancelable) or optional (update or
 * dismiss). Calling agent.update() from a button starts the download. isSetUpdate only decides
 * whether a user-started check with no newer version shows a toast.
 */
package me.eldelor.app.common.appupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ezy.boost.update.IUpdateAgent;
import ezy.boost.update.IUpdateParser;
import ezy.boost.update.IUpdatePrompter;
import ezy.boost.update.UpdateInfo;
import ezy.boost.update.UpdateManager;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Update;
import me.eldelor.app.common.tools.AppUtils;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.ToastUtil;

public class AppUpdate {

    /**
     * app升级包的下载，可以手动升级和自动升级两个路径
     *
     * @param isSetUpdate true：手动升级  false：自动升级
     */
    public static void update(final Context context, final Update update, final boolean isSetUpdate) {
        // This is a boxed Boolean, so a null result would throw when it is unboxed on the next
        // line.
        final Boolean isUpdate = AppUtils.isUpdate(context, update);
        if (!isUpdate) {
            // A manual check tells the user the app is current, while an automatic check returns
            // silently.
            if (isSetUpdate) {
                ToastUtil.show(context, "已经是最新版本");
            }
            return;
        }
        UpdateManager.setDebuggable(false);
        // Debug logging is off, and the download may use mobile data. setManual(true) and the
        // notification ID 998 go to UpdateManager unchanged.
        UpdateManager.create(context).setUrl("http://pubapi.app.example/api/v1/apk/update?plat=user").setWifiOnly(false).setManual(true).setNotifyId(998).setParser(new IUpdateParser() {
            @Override
            public UpdateInfo parse(String source) throws Exception {
                UpdateInfo info = new UpdateInfo();
                // isUpdate is always true here, because the false case returned earlier.
                info.hasUpdate = isUpdate;
                info.updateContent = update.getUpdateContent();
                info.versionCode = CheckNullUtils.isEmpty(update.getVersionCode());
                info.versionName = update.getVersionName();
                info.isAutoInstall = true;
                info.url = update.updateUrl;
                // An empty MD5 from the server is replaced with the literal "md5" so the field is
                // never empty.
                info.md5 = TextUtils.isEmpty(update.getMd5())?"md5":update.getMd5();
                info.size = update.getSize();
                // The force and ignore flags both pass through CheckNullUtils.isEmpty before they
                // are stored.
                info.isForce = CheckNullUtils.isEmpty(update.getForced());
                info.isIgnorable = CheckNullUtils.isEmpty(update.getIgnore());
                info.isSilent = false;
                return info;
            }
        }).setPrompter(new IUpdatePrompter() {
            @Override
            public void prompt(final IUpdateAgent agent) {
                // Showing a dialog on an activity that is finishing fails, so the prompt is
                // dropped in that case.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                UpdateInfo info = agent.getInfo();
                final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
                // The transparent window background lets the inflated layout draw its own shape.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCanceledOnTouchOutside(false);
                View view = LayoutInflater.from(context).inflate(R.layout.layout_update_dialog, null);
                TextView tvVersion = (TextView) view.findViewById(R.id.tv_version);
                TextView tvForceUpdate = (TextView) view.findViewById(R.id.tv_force_update);
                RelativeLayout layoutChooseUpdate = (RelativeLayout) view.findViewById(R.id.layout_choose_update);
                TextView tvUnupdate = (TextView) view.findViewById(R.id.tv_unupdate);
                TextView tvUpdate = (TextView) view.findViewById(R.id.tv_update);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

                //设置文字可滚动
                tvContent.setMovementMethod(new ScrollingMovementMethod());
                tvContent.setVerticalScrollBarEnabled(true);
                // Empty update notes are not set, so the layout's own text stays in the content
                // view.
                if (!TextUtils.isEmpty(info.updateContent)) {
                    tvContent.setText(info.updateContent);
                }

                tvVersion.setText(context.getString(R.string.app_update_version, info.versionName));
                dialog.setContentView(view);
                // A forced update blocks the back key and hides the choice row, leaving the update
                // button as the only way out.
                if (info.isForce) {
                    dialog.setCancelable(false);
                    tvForceUpdate.setVisibility(View.VISIBLE);
                    layoutChooseUpdate.setVisibility(View.GONE);
                    tvForceUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the download through the agent before the dialog closes.
                            agent.update();
                            dialog.dismiss();
                        }
                    });
                } else {
                    tvForceUpdate.setVisibility(View.GONE);
                    layoutChooseUpdate.setVisibility(View.VISIBLE);
                    tvUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            agent.update();
                            dialog.dismiss();
                        }
                    });
                    tvUnupdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
            }
        }).check();
    }
}
