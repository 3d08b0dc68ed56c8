/*
 * Runs the app's login, profile, comment and collection models over real HTTP calls against a
 * Backend server that is started once for the whole class. Before each test, the client, cookie
 * jar and Gson converter are built from AppModule's generated provider methods, as the app builds
 * them. The models made within one test share that client. A login through LoginModel therefore
 * changes what the other models' later calls get back, as passwordLoginStartsASession checks.
 */
package me.eldelor.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.List;

import javax.inject.Provider;

import me.eldelor.app.api.ProfileApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Comments;
import me.eldelor.app.api.entity.element.LoginInfo;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.internal.di.module.AppModule;
import me.eldelor.app.common.internal.di.module.AppModule_ProvideAppContextFactory;
import me.eldelor.app.common.internal.di.module.AppModule_ProvideCookieJarFactory;
import me.eldelor.app.common.internal.di.module.AppModule_ProvideGsonConverterFactoryFactory;
import me.eldelor.app.common.internal.di.module.AppModule_ProvideGsonFactory;
import me.eldelor.app.common.internal.di.module.AppModule_ProvideOkHttpClientFactory;
import me.eldelor.app.common.internal.di.module.AppModule_ProvidePersistentCookieStoreFactory;
import me.eldelor.app.common.rx.ErrorResponseException;
import me.eldelor.app.common.rx.HttpResultFunc;

import okhttp3.OkHttpClient;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.converter.gson.GsonConverterFactory;

import stub.backend.Backend;

/**
 * The models as the app builds them (AppModule's client, cookie jar, Gson and converter) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelsTest {

    private static Backend backend;

    private Application app;
    private OkHttpClient client;
    private GsonConverterFactory converter;

    /**
     * Runs once before any test, so every test talks to the same Backend until stopBackend runs
     * after the last one.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.startAndPoint();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // The server is stopped first, then the api.server system property is cleared, so later
        // code in the same JVM does not read whatever value it holds.
        System.clearProperty("api.server");
    }

    /**
     * Runs before each test, so each test gets a fresh client and converter. The providers are
     * called by hand in dependency order: cookie store, then cookie jar, then client.
     */
    @Before
    public void buildGraph() {
        // @Config puts the plain Application in place of the app's own, and the Robolectric
        // instance of it is what every model receives.
        app = RuntimeEnvironment.getApplication();
        AppModule module = new AppModule(app);
        client = AppModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(module, app,
                AppModule_ProvideCookieJarFactory.proxyProvideCookieJar(module, app,
                        AppModule_ProvidePersistentCookieStoreFactory.proxyProvidePersistentCookieStore(module, app)));
        Provider<Context> context = AppModule_ProvideAppContextFactory.create(module);
        // The converter factory takes Providers, so the context and Gson are passed as factories,
        // and get() builds the converter once here.
        converter = AppModule_ProvideGsonConverterFactoryFactory.create(context, AppModule_ProvideGsonFactory.create(context)).get();
    }

    @Test
    public void smsLoginTakesTheSentCodeOnly() {
        LoginModel login = new LoginModel(app, client, converter);
        // quickLogin asks for an SMS code for the number, and code 0 means it was sent. lastCode
        // then reads from the Backend the code it issued for that number.
        JsonResponse sent = login.quickLogin("", "", "13800138000").toBlocking().single();
        assertEquals(0, (int) sent.getCode());
        String code = backend.lastCode("13800138000");

        // The wrong code can never match: it is 111111 when the sent code is 000000, else 000000.
        // That login must fail and carry a non-empty message.
        JsonResponse<LoginInfo> wrong = login.mobileLogin("13800138000", "000000".equals(code) ? "111111" : "000000").toBlocking().single();
        assertFalse(wrong.getSuccess());
        assertFalse(wrong.getMessage().isEmpty());

        JsonResponse<LoginInfo> right = login.mobileLogin("13800138000", code).toBlocking().single();
        assertTrue(right.getSuccess());
        assertEquals(1, (int) right.getData().getUid());
    }

    @Test
    public void passwordLoginStartsASession() {
        ProfileApi profile = new ProfileModel(app, client, converter).getService();
        // Before any login, the profile call fails. The thrown error is cast to
        // ErrorResponseException, and materialize turns the error into a notification. single()
        // then returns that notification instead of throwing, so the status can be checked as 401.
        ErrorResponseException e = (ErrorResponseException) profile.getUserData()
                .onErrorResumeNext(new HttpResultFunc<JsonResponse<User>>())
                .materialize().toBlocking().single().getThrowable();
        assertEquals(401, e.getStatusCode());

        LoginModel login = new LoginModel(app, client, converter);
        assertFalse(login.userLogin("", "", "13700137000", "wrong").toBlocking().single().getSuccess());
        JsonResponse<LoginInfo> ok = login.userLogin("", "", "13700137000", "abc12345").toBlocking().single();
        assertTrue(ok.getSuccess());
        // The profile service was built before the login, yet now returns the user's data, because
        // the session lives in the shared client, not in a model.
        assertEquals("王小美", profile.getUserData().toBlocking().single().getData().getNickName());
    }

    @Test
    public void aListPagesToItsEnd() {
        LoginModel login = new LoginModel(app, client, converter);
        login.userLogin("", "", "13800138000", "abc12345").toBlocking().single();
        CommentModel comments = new CommentModel(app, client, converter);
        // Eleven comments, one more than the ten the first page must hold, so at least one is left
        // for the second page.
        for (int i = 0; i < 11; i++) {
            assertTrue(comments.createComment("m3", "第" + i + "条评论").toBlocking().single().getSuccess());
        }
        CursorPage<List<Comments>> first = comments.loadCommentShard("m3", 0, "").toBlocking().single();
        assertEquals(10, first.getData().size());
        assertTrue(first.getNextCursor() > 0);
        CursorPage<List<Comments>> last = comments.loadCommentShard("m3", first.getNextCursor(), "").toBlocking().single();
        // A next cursor of -1 marks the last page, reached here on the second call.
        assertEquals(-1, last.getNextCursor());
        assertFalse(last.getData().isEmpty());
    }

    @Test
    public void aCollectedPictureShowsAsCollected() {
        new LoginModel(app, client, converter).userLogin("", "", "13700137000", "abc12345").toBlocking().single();
        CollectionModel collection = new CollectionModel(app, client, converter);
        // Needs p1 to be not yet collected on the Backend, which lives for the whole class. It is
        // checked first as not collected, then collected, then as collected.
        assertFalse(collection.collectPicStatus("", "p1").toBlocking().single().getData());
        assertTrue(collection.collectPic("", "p1").toBlocking().single().getSuccess());
        assertTrue(collection.collectPicStatus("", "p1").toBlocking().single().getData());
    }
}
