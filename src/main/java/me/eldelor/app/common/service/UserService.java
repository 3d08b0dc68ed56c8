/*
 * Reads and edits the logged-in user, meaning the first User row in Realm whose isLogin field is
 * true. getUserInfo runs on a Realm the caller owns, while the update methods and isLogin each
 * open and close their own default Realm.
 */
package me.eldelor.app.common.service;

import io.realm.Realm;
import io.realm.RealmQuery;

import me.eldelor.app.api.entity.element.User;

/**
 * 用户服务
 */
public class UserService {

    private static UserService instance;

    private UserService() {
    }

    public static UserService getInstance() {
        if (instance == null) {
            synchronized (UserService.class) {
                if (instance == null) {
                    instance = new UserService();
                }
            }
        }
        return instance;
    }

    /**
     * 获取用户信息
     */
    public User getUserInfo(Realm realm) {
        // findFirst yields null when no row has isLogin true, and the User it returns lives only
        // as long as realm stays open.
        RealmQuery<User> query = realm.where(User.class).equalTo("isLogin", true);
        User user = query.findFirst();
        return user;
    }

    public void updateNickName(String newName) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<User> query = realm.where(User.class).equalTo("isLogin", true);
        User user = query.findFirst();
        realm.beginTransaction();
        // Precondition: a logged-in user must exist, since findFirst returns null otherwise.
        user.setNickName(newName);
        realm.commitTransaction();
        realm.close();
    }

    public void updateDescription(String newDescription) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<User> query = realm.where(User.class).equalTo("isLogin", true);
        User user = query.findFirst();
        realm.beginTransaction();
        user.setDescription(newDescription);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * 判断是否登陆了
     */
    public boolean isLogin() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<User> query = realm.where(User.class).equalTo("isLogin", true);
        User user = query.findFirst();
        // The flag is computed before close, so no managed object is touched after the Realm
        // closes.
        boolean isLogin = false;
        if (user != null) {
            isLogin = true;
        }
        realm.close();
        return isLogin;
    }
}
