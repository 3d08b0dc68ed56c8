/*
 * Runs a search screen whose toolbar holds a keyword field, a clear button, a search button and a
 * label for the current search type. The type is an int code (22, 33 or 44) kept in mType.
 * Choosing an item in the popup stores the code and relabels the toolbar through setType. Pressing
 * search swaps in the fragment for that code and hides the keyboard. A text watcher shows the
 * clear button and the pressed search icon only while the trimmed keyword is non-empty.
 */
package me.eldelor.app.ui.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Map;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.popupwindow.SearchPopupWindow;
import me.eldelor.app.common.tools.InputMethodUtil;
import me.eldelor.app.ui.view.home.SearchGoodsFragment;
import me.eldelor.app.ui.view.home.SearchShopFragment;
import me.eldelor.app.ui.view.home.SearchUserFragment;
import me.eldelor.app.widget.MyTextWatcher;

/**
 * The router path lets other screens open this activity by path rather than by class.
 */
@Route(path = "/activities/search")
public class SearchActivity extends BaseActivity {
    @Bind(R.id.toolbar_txt_search_option)
    TextView toolbarTxtSearchOption;
    @Bind(R.id.search_title)
    EditText searchTitle;
    @Bind(R.id.toolbar_delete)
    ImageView toolbarDelete;
    /*===============================变量====================================*/
    private Map<Integer, BaseSupportFragment> mFragMap;
    /**
     * Set in onCreate and used by the search click to replace the fragment in R.id.container.
     */
    private FragmentManager mFragmentManager;
    /**
     * Created on the first tap of the type label and reused for later taps.
     */
    private SearchPopupWindow mPopupWindow;
    /**
     * Starts at 22, which matches the label onCreate sets, and changes only when a popup item is
     * clicked.
     */
    private int mType = 22;
    @Bind(R.id.toolbar_search)
    ImageView toolbarSearch;

    @Override
    protected CharSequence getTitleName() {
        return " ";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // toolbarSearch must already be bound here. Its starting drawable is saved so the watcher
        // can put it back when the keyword becomes empty.
        final Drawable searchNormal = toolbarSearch.getDrawable();
        searchTitle.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Because of the trim, a field holding only spaces, such as "  ", counts as empty:
                // the clear button is hidden and the normal icon is restored.
                String keyword = editable.toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    toolbarDelete.setVisibility(View.VISIBLE);
                    toolbarSearch.setImageResource(R.mipmap.toolbar_search_press);
                } else {
                    toolbarDelete.setVisibility(View.INVISIBLE);
                    toolbarSearch.setImageDrawable(searchNormal);
                }
            }
        });
        mFragmentManager = getSupportFragmentManager();
        // Only the label needs setting here, because mType already starts at 22.
        setType(22);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_search, R.id.toolbar_txt_search_option, R.id.toolbar_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_search:
                // A code outside 22, 33 and 44 leaves the container unchanged, but the keyboard is
                // still hidden below.
                switch (mType) {
                    case 22://搜搭配师，精选
                        // replace drops whatever fragment R.id.container holds, so each press of
                        // search creates a new fragment instance.
                        mFragmentManager.beginTransaction().replace(R.id.container, new SearchUserFragment()).commit();
                        break;
                    case 33://搜商品
                        mFragmentManager.beginTransaction().replace(R.id.container, new SearchGoodsFragment()).commit();
                        break;
                    case 44://搜店铺
                        mFragmentManager.beginTransaction().replace(R.id.container, new SearchShopFragment()).commit();
                        break;
                }
                InputMethodUtil.hideKeyboard(this);
                break;
            case R.id.toolbar_txt_search_option:
                showPopupWindow(view);
                break;
            case R.id.toolbar_delete:
                // Setting empty text fires the watcher, which hides this button and restores the
                // normal search icon.
                searchTitle.setText("");
                InputMethodUtil.showKeyboard(this);
                break;
        }
    }

    /**
     * 显示切换搜索类型的view
     */
    private void showPopupWindow(View view) {
        if (mPopupWindow == null) {
            mPopupWindow = new SearchPopupWindow(this);
        }
        // The listener is set again on every show, but it always does the same work: dismiss the
        // popup, store the chosen code, then relabel.
        mPopupWindow.setItemClickListener(new SearchPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int type) {
                mPopupWindow.dismiss();
                mType = type;
                setType(mType);
            }
        });
        mPopupWindow.showPopupWindow(view);
    }

    /**
     * 设置搜索类型
     */
    private void setType(int type) {
        // Only the label changes here, since mType is assigned by the caller. An unknown code
        // leaves the previous label in place.
        switch (type) {
            case 22://搜搭配师，精选
                toolbarTxtSearchOption.setText(R.string.search_title_superman);
                break;
            case 33://搜商品
                toolbarTxtSearchOption.setText(R.string.search_title_goods);
                break;
            case 44://搜店铺
                toolbarTxtSearchOption.setText(R.string.search_title_shop);
                break;
        }
    }
}
