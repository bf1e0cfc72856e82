/*
 * Runs a keyword search screen with a per-type search history that is kept as JSON in shared
 * preferences. initViews reads the "type" extra, and loadHistory maps it to a preference key,
 * parses the stored HistoryKeyWordsBean and fills the list adapter. A search click goes through
 * saveHistoryKeyword, which moves the keyword to the end of the list before opening
 * SearchResultActivity. A TimeoutHolder event from the EventBus removes one entry at a time, and
 * the clear dialog wipes the stored key and the list together. onRestart reloads from preferences,
 * so history saved on other screens appears when the user returns.
 */
package com.telnonia.tmsservice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.SupportPointAdapter;
import com.telnonia.tmsservice.bean.HistoryKeyWordsBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.event.TimeoutHolder;
import com.telnonia.tmsservice.utils.DensityUtils;
import com.telnonia.tmsservice.utils.ListDividerDecoration;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索页面
 */

public class SearchActivtiy extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_search_history)
    RelativeLayout mRlSearchHistory;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.ll_clear_history)
    LinearLayout mLlClearHistory;
    @BindView(R.id.iv_del_input)
    ImageView mIvDelInput;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.rv_search_history)
    RecyclerView mRvSearchHistory;

    /**
     * Created only by initHistoryList, so it stays null while no saved history has been found.
     */
    private SupportPointAdapter historyAdapter;
    /**
     * Built once by showClearDialog and reused, then dismissed and dropped in onActivityDestroyed.
     */
    private Dialog clearDialog;
    private View clearDialogView;
    private Unbinder binding;
    /**
     * Read from the "type" extra, defaulting to -1; only the values 1 to 5 select a preference key
     * in loadHistory.
     */
    private int searchType;// 搜索类型，决定历史记录的存储键
    /**
     * Wrapper that is serialized to JSON; saveHistoryKeyword sets historyWords on it before each
     * write.
     */
    private HistoryKeyWordsBean historyBean;
    /**
     * The same list object the adapter displays, so removals here must be followed by an adapter
     * notification.
     */
    private ArrayList<String> historyWords;
    /**
     * Stays null if no type from 1 to 5 has been seen; otherwise it keeps the last mapped key.
     */
    private String historyKey;

    @Override
    public View createContentView() {
        // Binding must happen before the status-bar lines below, because they use the bound
        // mLlStatusBar.
        View contentView = View.inflate(this, R.layout.activity_search, null);
        binding = ButterKnife.bind(this, contentView);
        // The spacer is shown only on KitKat and above, where it is resized to the status-bar
        // height.
        mLlStatusBar.setVisibility(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        //注册事件
        EventBus.getDefault().register(this);
        return contentView;
    }

    @Override
    public void onActivityDestroyed() {
        // Dismisses the dialog if it is open, then drops it, so no dialog outlives the activity's
        // window.
        if (null != clearDialog) {
            if (clearDialog.isShowing()) {
                clearDialog.dismiss();
            }
            clearDialog = null;
        }
        binding.unbind();
        //注销事件
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TimeoutHolder timeoutHolder) {
        // The event value is used as an index into historyWords, so it must match the adapter
        // position being removed.
        int position = timeoutHolder.getValue();
        historyWords.remove(position);
        // Hides the history panel once the last entry is gone.
        if (historyWords.size() == 0) {
            mRlSearchHistory.setVisibility(View.GONE);
        }
        historyAdapter.notifyItemRemoved(position);
        //再取消了单个删除后，刷新界面，更新SP
        saveHistoryKeyword(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from preferences, so keywords saved while this screen was stopped are shown on
        // return.
        loadHistory();
    }

    @Override
    public void initViews() {
        // Must be read before loadHistory, which uses it to choose the preference key.
        searchType = getIntent().getIntExtra("type", -1);

        loadHistory();

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the leading search icon and narrows the left padding from 36dp to
                // 10dp; afterTextChanged restores both when the text ends up empty.
                mIvSearchIcon.setVisibility(View.GONE);
                int tenPixels = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
                mEtSearch.setPadding(tenPixels, 0, tenPixels, 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (TextUtil.isEmpty(content) || content.length() == 0) {
                    mIvDelInput.setVisibility(View.GONE);
                    mIvSearchIcon.setVisibility(View.VISIBLE);
                    int tenPixels = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
                    int threeSixPixels = getResources().getDimensionPixelSize(R.dimen.dimen_36dp);
                    // The wider 36dp left padding leaves room for the search icon that is shown
                    // again.
                    mEtSearch.setPadding(threeSixPixels, 0, tenPixels, 0);
                } else {
                    mIvDelInput.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * 加载历史记录
     */
    private void loadHistory() {

        // Each search type has its own history, e.g. type 2 reads and writes under
        // "billHistoryKey".
        if (searchType == 1) {
            historyKey = "orderHistoryKey";
        } else if (searchType == 2) {
            historyKey = "billHistoryKey";
        } else if (searchType == 3) {
            historyKey = "robHistoryKey";
        } else if (searchType == 4) {
            historyKey = "myTaskKey";
        } else if (searchType == 5) {
            historyKey = "returnBill";
        }
        String historyStr = SharedPrefsUtil.getString2(this, historyKey, null);
        // Gson returns null when there is no stored string, which leads to the empty-history
        // branch.
        historyBean = App.getGson().fromJson(historyStr, HistoryKeyWordsBean.class);
        if (null == historyBean) {
            mRlSearchHistory.setVisibility(View.GONE);
            // A fresh bean and list are created so that saveHistoryKeyword can add to them; no
            // adapter is attached until a later reload finds saved data.
            historyBean = new HistoryKeyWordsBean();
            historyWords = new ArrayList<>();
        } else {
            historyWords = historyBean.getHistoryWordList();
            // A saved but empty list also hides the panel.
            mRlSearchHistory.setVisibility(null != historyWords && historyWords.size() != 0 ? View.VISIBLE : View.GONE);
            initHistoryList();
        }
    }

    /**
     * 初始化历史搜索的控件
     */
    private void initHistoryList() {
        // reverseLayout is true, so the last list entry, which is the newest keyword, is drawn at
        // the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        mRvSearchHistory.setLayoutManager(layoutManager);
        ListDividerDecoration decoration = new ListDividerDecoration();
        decoration.setDividerSize(DensityUtils.dp2px(this, 1.0F));
        decoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRvSearchHistory.addItemDecoration(decoration);
        // The adapter gets the same historyWords list, so in-place edits only need a notify call.
        historyAdapter = new SupportPointAdapter(historyWords, searchType);
        mRvSearchHistory.setAdapter(historyAdapter);

    }

    @OnClick({R.id.iv_del_input, R.id.rl_back, R.id.tv_search, R.id.ll_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.iv_del_input:
                // Clearing the text runs the TextWatcher, which hides this button and restores the
                // search icon.
                mEtSearch.setText(null);
                break;
            case R.id.tv_search:
                String keyword = mEtSearch.getText().toString();
                // An empty keyword shows a toast and stops, so nothing is saved or searched.
                if (TextUtil.isEmpty(keyword) || keyword.length() == 0) {
                    ToastUtils.show(this, getString(R.string.please_input_word));
                    return;
                }
                //点击之后判断是否是重复数据来选择添加本地文本还是置顶本地文本。
                saveHistoryKeyword(keyword);
                Intent intent = new Intent(SearchActivtiy.this, SearchResultActivity.class);
                // SearchResultActivity receives the same type and the raw keyword.
                intent.putExtra("type", searchType);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
                hideKeyboard();
                break;
            case R.id.ll_clear_history:
                // With no entries the confirmation dialog is not shown.
                if (historyWords == null || historyWords.size() == 0) {
                    return;
                }
                showClearDialog();
                break;
        }
    }

    private void showClearDialog() {
        // A second tap while the dialog is visible does nothing.
        if (null != clearDialog) {
            if (clearDialog.isShowing()) {
                return;
            }
        }
        if (null == clearDialog) {
            clearDialog = new Dialog(this, R.style.myDialogStyle);
            // Must run before setContentView, because it creates clearDialogView.
            createClearDialog();
            Window window = clearDialog.getWindow();
            window.setContentView(clearDialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        clearDialog.show();
    }

    private void createClearDialog() {
        // Reuses the dialog_call_phone layout and replaces its content and confirm texts.
        clearDialogView = View.inflate(this, R.layout.dialog_call_phone, null);
        TextView tvContent = (TextView) clearDialogView.findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.clear_search_result_warm));
        clearDialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearDialog.dismiss();
            }
        });
        TextView tvConfirm = (TextView) clearDialogView.findViewById(R.id.tv_confirm);
        tvConfirm.setText(getString(R.string.confirm));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 清空历史记录数据。
                SharedPrefsUtil.putString(SearchActivtiy.this, historyKey, null);
                // With no adapter there is no list to clear, and the preference write above is
                // still done.
                if (null != historyAdapter) {
                    historyWords.clear();
                    historyAdapter.notifyDataSetChanged();
                    mRlSearchHistory.setVisibility(View.GONE);
                }
                clearDialog.dismiss();
            }
        });
    }

    //点击之后判断是否是重复数据来选择添加本地文本还是置顶本地文本。
    private void saveHistoryKeyword(String keyword) {
        if (!TextUtil.isEmpty(keyword)) {
            // Example: with [a, b, c] and keyword "a", index 0 is removed and "a" is appended,
            // giving [b, c, a], and reverse layout then shows a, c, b from the top.
            int index = historyWords.indexOf(keyword);
            // 当集合包含要添加的字符串的时候删除集合中的数据
            if (index != -1) {
                historyWords.remove(index);
            }
            // 将集合的最后一个字符串设置为最新搜索的字符串
            historyWords.add(historyWords.size(), keyword);
        }
        // Runs even without a keyword; onMessage passes null only so the shortened list is written
        // back.
        historyBean.setHistoryWordList(historyWords);
        String timeBeansStr = App.getGson().toJson(historyBean);
        SharedPrefsUtil.putString(this, historyKey, timeBeansStr);
    }
}
