/*
 * Shows and edits the signed-in user's profile: avatar, nickname and signature. The views are
 * first filled from the Realm User marked isLogin, then refreshed from the server in every
 * onResume, and updateUserInfo writes each server reply back into that Realm record. Tapping the
 * avatar row opens an action sheet whose choice starts a TakePhoto gallery pick or camera capture
 * with square cropping and compression. takeSuccess hands the compressed file to onChangeAvatar,
 * which uploads it as multipart data and saves the returned avatar URLs. The nickname and
 * signature rows open their own editing fragments through the navigator.
 */
package me.eldelor.app.ui.view.me.setting;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.RxBus;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zhy.autolayout.utils.AutoUtils;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.ProfileApi;
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.AccountInfo;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.TakePhotoFragment;
import me.eldelor.app.common.event.RefreshEvent;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.ProfileModel;
import me.eldelor.app.model.UserModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.functions.Action0;

/**
 * 描述：个人资料界面 Fragment
 */

public class PersonalProfileFragment extends TakePhotoFragment implements OnItemClickListener {
    @Inject
    UserModel mUserModel;
    @Inject
    ProfileModel profileModel;
    @Bind(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @Bind(R.id.tv_nickName)
    TextView tvNickName;
    @Bind(R.id.tv_signature)
    TextView tvSignature;

    /**
     * Progress dialog shown during an upload; it is created on the first upload and reused after
     * that.
     */
    private ProgressDialog pd;
    /**
     * Target Uri for the photo being picked or captured. It is set in addPic and read in
     * onItemClick, so addPic must run first.
     */
    private Uri imageUri;
    /**
     * 400 * 1024 = 409,600, the size cap passed to CompressConfig.setMaxSize.
     */
    private static final int PIC_SIZE = 400 * 1024;
    private static final int MAX_HEIGHTH = 720;
    private static final int MAX_WIDTH = 300;

    /**
     * Compressed image from the latest pick. The previous one is deleted when a new one arrives,
     * and the last one is deleted in onDestroyView.
     */
    private File avatarFile;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_personal_profile;
    }

    @Override
    protected String getTitle() {
        return "个人资料";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields are copied into a plain AccountInfo before realm.close() because a
        // Realm-managed object can't be read once its Realm instance is closed.
        Realm realm = Realm.getDefaultInstance();
        User mUser = realm.where(User.class).equalTo("isLogin", true).findFirst();
        AccountInfo info = new AccountInfo();
        info.setAvatar(mUser.getAvatar());
        info.setNickName(mUser.getNickName());
        info.setDescription(mUser.getDescription());
        realm.close();
        onChangeData(info);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the server copy replaces the cached values each time the screen
        // returns to the foreground.
        getAccountInfo();
    }

    private void getAccountInfo() {
        ((UserApi) mUserModel.getService()).getAccountInfo()
                .flatMap(new DataFunc<AccountInfo>())
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<AccountInfo>())
                .subscribe(new Subscriber<AccountInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored, which leaves the cached Realm values on screen.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AccountInfo data) {
                        onChangeData(data);
                        // Passing null for the avatar map leaves the stored avatar URLs untouched;
                        // only nickname and description are written.
                        updateUserInfo(data, null);
                    }
                });
    }

    private void onChangeData(AccountInfo data) {
        // Each field is applied only when non-empty, so a blank value keeps what was shown before
        // instead of clearing it.
        if (!TextUtils.isEmpty(data.getNickName())) {
            tvNickName.setText(data.getNickName());
        }
        if (!TextUtils.isEmpty(data.getAvatar())) {
            sdvAvatar.setImageURI(Uri.parse(data.getAvatar()));
        }
        if (!TextUtils.isEmpty(data.getDescription())) {
            tvSignature.setText(data.getDescription());
        }
    }

    @OnClick({R.id.layout_head_portrait, R.id.layout_nickname, R.id.layout_signature, R.id.toolbar_back})
    public void onViewClicked(View view) {
        // The four ids match the four click bindings; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.toolbar_back:
                getActivity().finish();
                break;
            case R.id.layout_head_portrait:
                addPic();
                break;
            case R.id.layout_nickname:
                navigator.navigateToFragment(getContext(), NickNameFragment.class, new FragmentArgs());
                break;
            case R.id.layout_signature:
                navigator.navigateToFragment(getContext(), SelfIntroduceFragment.class, new FragmentArgs());
                break;
        }
    }

    private void addPic() {
        // The name is the current time in milliseconds plus .jpg, under a temp folder on external
        // storage, so each tap gets a new path. The folder is created if it is missing.
        File file = new File(Environment
                .getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        imageUri = Uri.fromFile(file);
        // setDestructive lists gallery first and camera second, and these arrive in onItemClick as
        // positions 0 and 1.
        new AlertView.Builder()
                .setContext(getContext())
                .setStyle(AlertView.Style.ActionSheet)
                .setCancelText(getString(R.string.alertview_cancle))
                .setDestructive(getString(R.string.alertview_gallery), getString(R.string.alertview_takephoto))
                .setOnItemClickListener(this)
                .build()
                .show();
    }

    @Override
    public void onItemClick(AlertView alertView, int position) {
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(PIC_SIZE)
                .setMaxPixel(MAX_HEIGHTH)
                .create();
        // Compression is switched on before either pick so the result carries a compressed path,
        // which showImg reads.
        takePhoto.onEnableCompress(config, true);
        switch (position) {
            case 0:
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                break;
            case 1:
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                break;
        }
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // X and Y get the same scaled value, so the crop ratio is 1:1 whatever AutoUtils returns;
        // for example, 200 and 200 give a square.
        builder.setAspectX(AutoUtils.getPercentHeightSize(160)).setAspectY(AutoUtils.getPercentHeightSize(160)).setWithOwnCrop(false);
        return builder.create();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    private void showImg(ArrayList<TImage> images) {
        if (avatarFile != null && avatarFile.exists()) {
            avatarFile.delete();
        }
        // Only the first image in the list is used, and its compressed path becomes the upload
        // source.
        avatarFile = new File(images.get(0).getCompressPath());
        onChangeAvatar();
    }

    private void onChangeAvatar() {
        // The file is sent as a multipart form part named file, with its own file name and the
        // media type image/jpg.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), avatarFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", avatarFile.getName(), requestFile);
        ((ProfileApi) profileModel.getService()).setUserAvatar(body)
                .compose(new SchedulerTransformer<JsonResponse<Map<String, String>>>())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs when the request is subscribed to. The first upload creates
                        // the dialog with ProgressDialog.show, and later uploads show the same
                        // instance again.
                        if (pd == null) {
                            pd = ProgressDialog.show(getContext(), null, "正在上传图片，请稍候...");
                        } else {
                            pd.show();
                        }
                    }
                })
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<JsonResponse<Map<String, String>>>() {
                    @Override
                    public void onCompleted() {
                        pd.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(getContext(), "图片上传失败");
                        pd.dismiss();
                    }

                    @Override
                    public void onNext(JsonResponse<Map<String, String>> map) {
                        ToastUtil.show(getContext(), "图片上传成功");
                        // Broadcasts a RefreshEvent carrying 999 on RxBus for any registered
                        // subscribers.
                        RxBus.get().post(new RefreshEvent(999));
                        if (!TextUtils.isEmpty(map.data.get("avatar"))) {
                            // The local compressed file is displayed rather than the returned URL,
                            // and only when the reply contains a non-empty avatar entry.
                            sdvAvatar.setImageURI(Uri.fromFile(avatarFile));
                        }
                        updateUserInfo(null, map.data);
                    }
                });
    }

    private void updateUserInfo(AccountInfo info, Map<String, String> data) {
        Realm realm = Realm.getDefaultInstance();
        User u = realm.where(User.class).equalTo("isLogin", true).findFirst();
        // Setters on a managed Realm object must run inside a transaction, so the transaction
        // opens before any field changes and commits before the instance is closed.
        realm.beginTransaction();
        if (info != null) {
            if (!TextUtils.isEmpty(info.getNickName())) {
                u.setNickName(info.getNickName());
            }
            if (!TextUtils.isEmpty(info.getDescription())) {
                u.setDescription(info.getDescription());
            }
        }
        // The keys avatar, avatar_large and avatar_hd fill the three avatar fields; a missing or
        // empty key leaves the stored value as it was.
        if (data != null) {
            String avatar = data.get("avatar");
            String avatar_large = data.get("avatar_large");
            String avatar_hd = data.get("avatar_hd");
            if (!TextUtils.isEmpty(avatar)) {
                u.setAvatar(avatar);
            }
            if (!TextUtils.isEmpty(avatar_large)) {
                u.setAvatarLarge(avatar_large);
            }
            if (!TextUtils.isEmpty(avatar_hd)) {
                u.setAvatarHd(avatar_hd);
            }
        }
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (avatarFile != null && avatarFile.exists()) {
            avatarFile.delete();
        }
    }
}
