/*
 * Runs the main chat screen, where a typed or spoken query becomes a query row and then an answer
 * row in a list. SendQueryMsg stores each query in history and answers greetings at once. For any
 * other query, a worker thread runs the search and hands its result item back through the
 * main-thread handler as message 100. The same handler takes message 20 for the startup
 * recommendation and 1001 for the city prompt. onResume rebuilds the speech engines off the main
 * thread from preferences, and SetChatItemList reads new rows aloud when speech output is on; a
 * sliding menu opens settings, history and intro screens.
 */
package com.talvovia.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.chat.ad.MinfoAd;
import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;
import com.chat.database.QueryHistory;
import com.chat.infrastructure.MainSearch;
import com.chat.infrastructure.choose.ChatItemChoose;
import com.chat.infrastructure.choose.ChooseContent;
import com.chat.infrastructure.city.CityChangeActivity;
import com.chat.infrastructure.history.HistoryActivity;
import com.chat.infrastructure.history.HistoryData;
import com.chat.infrastructure.json.JsonGetAdNew;
import com.chat.infrastructure.noresult.ChatItemNoResult;
import com.chat.infrastructure.query.ChatItemQuery;
import com.chat.infrastructure.recommend.ChatItemRecommend;
import com.chat.infrastructure.recommend.ChatItemRecommendAd;
import com.chat.utility.Global;
import com.talvovia.main.infrastructure.help.HelpActivity;
import com.talvovia.main.infrastructure.intro.IntroActivity;
import com.talvovia.main.infrastructure.setting.SettingsActivity;
import com.ixdatro.R;
import com.slidingmenu.SliderAdapter;
import com.slidingmenu.SliderObject;
import com.slidingmenu.lib.SlidingMenu;
import com.almefen.base.ISR;
import com.almefen.base.ISRFactory;
import com.almefen.base.OnSpeech2TextEndListener;
import com.almefen.base.TTS;
import com.almefen.impl.GoogleISRImpl;
import com.almefen.impl.IFlyTTSImpl;
import com.almefen.impl.IsrEngine;
import com.almefen.impl.NuanceISRImpl;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.TimerTask;

/**
 * Handles clicks for the send button and the speech icon itself; every other view gets its own
 * listener.
 */
public class MainActivity extends MyBaseActivity implements OnClickListener {

    /**
     * Copied from the useTTS preference each time createSpeechEngine runs; until then it is false,
     * so nothing is spoken.
     */
    private boolean useTTS = false;
    /**
     * The engine kind the current isr was built for, compared against the preference so that isr
     * is rebuilt only when the choice changes.
     */
    private IsrEngine isrEngine;
    private TTS tts = null;
    private ISR isr = null;
    private EditText et_SearchBox;
    private Button bt_Send;
    private ImageView iv_Speech;
    private ListView lv_ChatList;
    private Button btn_help;
    /**
     * Chat rows in display order; SetChatItemList appends to it, and Init builds the list adapter
     * over it.
     */
    private LinkedList<ChatItemBase> ary_ChatItem = new LinkedList<ChatItemBase>();
    private ChatMsgViewAdapt adapter = null;
    /**
     * Loaded once in Init and attached to every no-result item.
     */
    private String[] _ary_NoResultHelp;// 空匹配帮助标题
    private QueryHistory q_history;
    private Button menuButton;
    private LayoutInflater mInflater;
    private View v_main;
    private ListView mainList;
    private SlidingMenu menu;
    /**
     * Used only by showConfirm; the other dialog methods declare a local builder of the same name
     * that hides this field.
     */
    private AlertDialog.Builder alertDialog;

    /**
     * Picks the option list in chooseOption: sender for query rows, which can be re-sent, and
     * recevier for every other row.
     */
    public enum ViaType {
        sender,// 发送者
        recevier// 接收者
    }

    /**
     * Builds the left sliding menu. It looks up btn_list in the activity layout, so it must run
     * after setContentView, while the menu rows come from a separately inflated mainpage layout.
     */
    void initSlidingMenu() {
        mInflater = LayoutInflater.from(this);
        v_main = mInflater.inflate(R.layout.mainpage, null);
        menuButton = (Button) findViewById(R.id.btn_list);
        menuButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // menu is assigned further down, but this only runs on a click, after
                // initSlidingMenu has finished.
                menu.showMenu();
            }
        });
        String[] mainArray = getResources().getStringArray(R.array.menu_array);
        mainList = (ListView) v_main.findViewById(R.id.mainlist);
        LinkedList<SliderObject> objList = new LinkedList<SliderObject>();
        for (int i = 0; i < mainArray.length; i++) {
            SliderObject sobj = new SliderObject(mainArray[i]);
            // Icons are chosen by label text, whereas the clicks below are routed by position.
            sobj.setImgId(getSliderImg(mainArray[i]));
            objList.add(sobj);
        }
        mainList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // Rows 0, 1 and 2 open settings, history and intro, so R.array.menu_array must
                // list them in that order; any later row does nothing.
                switch (arg2) {
                    case 0:
                        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(MainActivity.this, HistoryActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(MainActivity.this, IntroActivity.class));
                        break;
                    default:
                        break;
                }
            }

        });
        SliderAdapter adp = new SliderAdapter(objList, this);
        mainList.setAdapter(adp);
        menu = new SlidingMenu(this);
        // Margin touch mode lets the menu be dragged out only from the screen edge.
        menu.setMode(SlidingMenu.LEFT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        // The width left showing when the menu is open is 200 dp, in pixels.
        menu.setBehindOffset(Global.dip2px(this, 200));
        menu.setFadeDegree(0.35f);
        // The menu is attached to this activity, and the inflated mainpage view becomes its
        // content.
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        menu.setMenu(v_main);
    }

    /**
     * Returns the history or welcome icon when the label equals one of the two fixed labels
     * compared here, and the settings icon for every other label, including unknown ones.
     */
    private int getSliderImg(String slidStr) {
        int id = R.drawable.slid_setting;
        if (slidStr.equals("历史查询")) {
            id = R.drawable.slid_history;
        } else if (slidStr.equals("欢迎页")) {
            id = R.drawable.slid_welcome;
        }
        return id;
    }

    /**
     * Order matters: views exist only after setContentView, the adapter that SetChatItemList
     * notifies is created in Init, and q_history must exist before any query is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initSlidingMenu();
        Init();
        q_history = new QueryHistory(this);
        ChatItemRecommend welcome = new ChatItemRecommend();
        welcome.set_helpMsg(getString(R.string.welcome));
        // The welcome message becomes the first chat row.
        SetChatItemList(welcome);
        // 推荐内容，取到后以消息 20 加入
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. A null result adds nothing; otherwise the item is
                // handed over as message 20, so the list changes only on the main thread.
                ChatItemRecommendAd ad = new JsonGetAdNew().fetchData("", Global.getCurrentCity(MainActivity.this),
                        Global.getUser(), getString(R.string.testusercoop), "0", "10", MainActivity.this);
                if (ad != null) {
                    handler.sendMessage(handler.obtainMessage(20, ad));
                }
            }
        }).start();
        // postDelayed runs this check on the main thread, and message 1001 leads to the
        // no-argument ShowChangeCityDailog.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 如果二十秒钟以后定位还没得到
                if (Global.getCurrentLat() == 0) {
                    // 弹出对话框让用户自己选择城市
                    handler.sendMessage(handler.obtainMessage(1001, null));
                }
            }
        }, 20 * 1000);
    }

    /**
     * Runs on every resume, so a changed speech setting takes effect, for instance after returning
     * from SettingsActivity; isr and tts are assigned from that background thread.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Thread(new Runnable() {
            @Override
            public void run() {
                createSpeechEngine();
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // The speech engines hold audio resources and this activity; a new one builds its own.
        if (isr != null) {
            isr.close();
        }
        if (tts != null) {
            tts.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The engine itself ignores a result that is cancelled, foreign or empty.
        if (isr instanceof GoogleISRImpl) {
            ((GoogleISRImpl) isr).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The Nuance engine supplies its own managed dialogs by id; with any other engine, or
        // while isr is still null, the default applies.
        if (isr instanceof NuanceISRImpl) {
            return ((NuanceISRImpl) isr).onCreateDialog(id);
        }
        return super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        // Lets the Nuance engine refresh its dialog before each showing; other engines need
        // nothing here.
        if (isr instanceof NuanceISRImpl) {
            ((NuanceISRImpl) isr).onPrepareDialog(id, dialog);
        }
    }

    /**
     * Finds the chat views, routes the send and speech clicks to onClick, builds the list adapter
     * over ary_ChatItem and counts launches.
     */
    private void Init() {

        et_SearchBox = (EditText) findViewById(R.id.dialogBox);
        lv_ChatList = (ListView) findViewById(R.id.lv_result);

        bt_Send = (Button) findViewById(R.id.bt_submitquery);
        bt_Send.setOnClickListener(this);

        iv_Speech = (ImageView) findViewById(R.id.ivComposer);
        iv_Speech.setOnClickListener(this);

        adapter = new ChatMsgViewAdapt(MainActivity.this, ary_ChatItem);
        lv_ChatList.setAdapter(adapter);

        _ary_NoResultHelp = getResources().getStringArray(R.array.local_helper);

        btn_help = (Button) findViewById(R.id.btn_help);
        btn_help.setOnClickListener(new OnClickListener() {// 帮助
            @Override
            public void onClick(View v) {
                // Reuses the activity's own launch intent and only changes its target class, so
                // the extras it carries travel along to HelpActivity.
                Intent ii = getIntent();
                ii.setClass(MainActivity.this, HelpActivity.class);
                startActivity(ii);
            }
        });
        String first = Global.getFirstLoadTag(this);
        // An unset tag marks the first launch: the shortcut prompt is shown and the count starts
        // at 1. On later launches the stored count goes up by one, so a third launch stores 3.
        if (first == null || first.equals("")) {

            // 如果是第一次进入，则询问是否创建快捷方式
            showConfirm(MainActivity.this);
            Global.setFirstLoadTag("1", MainActivity.this);
            Global.setLoginTimes(1, MainActivity.this);
        } else {
            Global.setLoginTimes(Global.getLoginTimes(MainActivity.this) + 1, MainActivity.this);
        }
        lv_ChatList.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                // arg2 is the pressed row's index in ary_ChatItem.
                ChatItemBase chatItem = ary_ChatItem.get(arg2);
                if (chatItem.get_chatLayoutType() == ChatLayoutType.QueryTextMsg) {
                    // 如果是查询项，则可重新查询
                    ChatItemQuery query = (ChatItemQuery) chatItem;
                    // The item's own position field, not arg2, is the index that chooseOption
                    // later removes from the list.
                    chooseOption(query.getQueryText(), ViaType.sender, chatItem.position);

                } else {
                    chooseOption("", ViaType.recevier, chatItem.position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });


    }

    @Override
    public void onClick(View v) {
        Log.i("submit", "aaaa");
        switch (v.getId()) {
            case R.id.ivComposer:
                try {
                    // The listener is attached only once per engine; a new engine built by
                    // createSpeechEngine gets it on its next click.
                    if (isr.getOnSpeech2TextEndListener() == null) {
                        isr.setOnSpeech2TextEndListener(new OnSpeech2TextEndListener() {
                            @Override
                            public void analyseSpeechText(ArrayList<String> matches) {
                                // Only the first match is used, after filtering; an empty match
                                // list sends nothing.
                                if (matches.size() > 0) {
                                    String str_query = Global.getFilterString(matches.get(0));
                                    SendQueryMsg(str_query);
                                    et_SearchBox.setText(str_query);
                                }
                            }
                        });
                    }
                    // Starts recognition; the text comes back later through the listener, not as a
                    // return value.
                    isr.speech2Text();
                } catch (Exception e) {
                    // Any exception from starting recognition is only logged, and the user sees no
                    // message.
                    Log.i("lanxiangerror", String.valueOf(e.getMessage()));
                }
                break;
            case R.id.bt_submitquery:

                // Trimmed before the check, so "  taxi " is sent as "taxi". A box holding only
                // spaces sends nothing and keeps its text.
                String dialogData = et_SearchBox.getText().toString().trim();
                // 判断是否为空
                if (dialogData.length() > 0) {
                    SendQueryMsg(dialogData);
                    // The box is cleared and the keyboard hidden only after a send.
                    et_SearchBox.setText("");
                    // 隐藏软键盘
                    ((InputMethodManager) MainActivity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Appends the query row on the calling thread, so it must be called on the main thread. A
     * reply from Global.getGreetings is shown at once, with no search and no event; otherwise a
     * worker thread fetches an ad, runs the search and posts exactly one item by message 100.
     */
    public void SendQueryMsg(String sQuery) {

        // 1、插入主搜索内容到数据库
        ChatItemQuery queryItem = new ChatItemQuery();
        queryItem.setQueryText(sQuery);
        // Every query is recorded, greetings included; the insert result is only logged.
        long ret = q_history.insert(new HistoryData(0, sQuery, Global.getUser(), Global.getFullDate()));
        Log.i("lanxiangdatabase", "insert rows =" + ret);
        SetChatItemList(queryItem);

        String sGreetingReply = Global.getGreetings(sQuery);// 匹配问候语
        if (sGreetingReply != null && !sGreetingReply.equals("")) // 如果找到相应回复
        {
            ChatItemRecommend chatItemAuto = new ChatItemRecommend();
            chatItemAuto.set_helpMsg(sGreetingReply);
            SetChatItemList(chatItemAuto);
        } else {
            // 2、开始主进程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MainSearch search = new MainSearch();
                    String userID = Global.getUser();
                    String userCoop = getString(R.string.testusercoop);
                    String location = Global.getCurrentCity(MainActivity.this);// 获取当前城市
                    String state = Global.getCurrentState(MainActivity.this);
                    /* 此时发起广告查询 */
                    MinfoAd mad = search.searchForAd(sQuery, location, state, getString(R.string.minfoad));
                    // query blocks this worker thread; GetListItems then returns what it found.
                    search.query(sQuery, location, userID, userCoop, "0", "10", MainActivity.this);
                    LinkedList<ChatItemBase> ary_chatItems = search.GetListItems();
                    // Zero results give a no-result row, one result is posted as it is, and more
                    // become a single choice row. For example, three results give one
                    // ChatItemChoose holding three ChooseContent entries and log three events.
                    if (ary_chatItems.size() > 0) {
                        if (ary_chatItems.size() != 1) {
                            ChatItemChoose mutil_chatItem = new ChatItemChoose();
                            mutil_chatItem.setMsense(mad.getmSense());
                            mutil_chatItem.setMtop(mad.getMtop());

                            ArrayList<ChooseContent> ary_choose = new ArrayList<ChooseContent>();
                            for (int i = 0; i < ary_chatItems.size(); i++) {
                                ChatItemBase chatItem = ary_chatItems.get(i);


                                // Logs one event per listed result, passing that result's layout
                                // type.
                                Global.SendEvent(MainActivity.this, Global.getCurrentState(MainActivity.this), Global.getCurrentCity(MainActivity.this),
                                        Global.getUser(), sQuery, chatItem.get_chatLayoutType().toString(), "101", Global.getCurrentLat(), Global.getCurrentLng(), "000");

                                ChooseContent c_content = new ChooseContent();
                                c_content.set_displayName(chatItem.get_displayName());
                                c_content.set_chatItem(chatItem);
                                ary_choose.add(c_content);
                            }
                            mutil_chatItem.set_ary_ChooseList(ary_choose);
                            //发送队列
                            Message msg = handler.obtainMessage();
                            msg.what = 100;
                            msg.obj = mutil_chatItem;
                            handler.sendMessage(msg);
                        } else {
                            ChatItemBase chatItem = ary_chatItems.get(0);
                            chatItem.setMsense(mad.getmSense());
                            chatItem.setMtop(mad.getMtop());

                            Global.SendEvent(MainActivity.this, Global.getCurrentState(MainActivity.this), Global.getCurrentCity(MainActivity.this),
                                    Global.getUser(), sQuery, chatItem.get_chatLayoutType().toString(), "101", Global.getCurrentLat(), Global.getCurrentLng(), "000");
                            //发送队列
                            Message msg = handler.obtainMessage();
                            msg.what = 100;
                            msg.obj = chatItem;
                            handler.sendMessage(msg);
                        }
                    } else {
                        // 无匹配结果 记录搜索行为
                        Global.SendEvent(MainActivity.this, Global.getCurrentState(MainActivity.this), Global.getCurrentCity(MainActivity.this),
                                Global.getUser(), sQuery, "noresult", "101", Global.getCurrentLat(), Global.getCurrentLng(), "000");

                        // Carries the query, the help titles and the ad values in one row.
                        Message msg = handler.obtainMessage();
                        // 添加空匹配
                        ChatItemNoResult chatItemNone = new ChatItemNoResult();// 添加空匹配帮助
                        chatItemNone.setMsense(mad.getmSense());
                        chatItemNone.setMtop(mad.getMtop());
                        chatItemNone.set_query(sQuery);
                        chatItemNone.set_ary_HelpTitle(_ary_NoResultHelp);
                        msg.what = 100;
                        msg.obj = chatItemNone;
                        handler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * Shows the per-row options. Choices are matched by index, so app_oper_array must list
     * re-send, delete and clear in that order, and app_oper_array_1 must list delete and clear.
     */
    public void chooseOption(final String contentString, final ViaType type, final int position) {

        String[] items;
        if (type == ViaType.sender) {

            items = getResources().getStringArray(R.array.app_oper_array);

        } else {
            items = getResources().getStringArray(R.array.app_oper_array_1);
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                MainActivity.this);
        String title = getResources().getString(R.string.app_oper);
        alertDialog.setTitle(title);
        if (type == ViaType.sender) {

            alertDialog.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog2, int item) {
                    switch (item) {
                        case 0: {
                            // Sends the same text again as a fresh query, which adds new rows
                            // rather than replacing the old ones.
                            SendQueryMsg(contentString);
                        }
                        break;
                        case 1: {
                            // Removes the row at the index captured at long-press time; the
                            // adapter is told to redraw right after.
                            adapter.ary_ChatItems.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                        case 2: {
                            // Empties the adapter's whole list.
                            adapter.ary_ChatItems.clear();
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            });
        } else {
            alertDialog.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog2, int item) {
                    switch (item) {

                        case 0: {
                            adapter.ary_ChatItems.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                        case 1: {
                            adapter.ary_ChatItems.clear();
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            });
        }
        alertDialog.show();
    }

    /**
     * Appends an item and refreshes the adapter. Because it notifies the adapter it must run on
     * the main thread; the worker thread in SendQueryMsg reaches it only through message 100.
     * With speech output on, a text answer is read aloud, and a result row by its display name.
     */
    public void SetChatItemList(ChatItemBase chatItem) {
        ary_ChatItem.add(chatItem);
        adapter.notifyDataSetChanged();
        // A recommendation row speaks its help text and any other row its display name; for the
        // welcome row that is the welcome string.
        String speech = chatItem instanceof ChatItemRecommend ? ((ChatItemRecommend) chatItem).get_helpMsg() : chatItem.get_displayName();
        // Nothing is spoken while tts is null, for instance before createSpeechEngine has run, or
        // when the text is null or empty.
        if (useTTS && tts != null && speech != null && !speech.equals("")) {
            tts.text2Speech(speech);
        }
    }

    /**
     * Overrides a base-class hook; duration is passed straight to Toast.makeText.
     */
    @Override
    public void toastMessage(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    @Override
    public void toastLongMessage(String msg) {
        toastMessage(msg, Toast.LENGTH_LONG);
    }

    /**
     * Shown through message 1001 when no position was found. The negative button opens
     * CityChangeActivity to pick a city, and the positive one just closes the dialog.
     */
    private void ShowChangeCityDailog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setMessage(this.getResources().getString(R.string.dialog_selectcitycontent));
        alertDialog.setTitle(this.getResources().getString(R.string.dialog_selectcitytitle));
        alertDialog.setNegativeButton(this.getResources().getString(R.string.dialog_selectcity),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(MainActivity.this, CityChangeActivity.class));
                    }
                });
        alertDialog.setPositiveButton(this.getResources().getString(R.string.dialog_cancelselectcity),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
        alertDialog.show();
    }

    /**
     * Gives callers the same main-thread handler, so they can post 100, 20 or 1001 into the switch
     * below.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * Created during construction on the main thread, so it runs on the main looper; every list
     * change from a worker thread comes through here. Unknown codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    ChatItemBase chatItem = (ChatItemBase) msg.obj;
                    SetChatItemList(chatItem);
                    break;
                case 1001:
                    ShowChangeCityDailog();
                    break;
                case 20:
                    ChatItemRecommendAd sHelp = (ChatItemRecommendAd) msg.obj;
                    SetChatItemList(sHelp);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Tracks the two-second window for a double press of Back.
     */
    private ExitHelper exitHelper = new ExitHelper();

    /**
     * Synchronized because each onResume starts it on its own thread; overlapping calls run one
     * after another instead of building two engines at once.
     */
    private synchronized void createSpeechEngine() {

        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(this);

        // Speech output defaults to on when the preference was never set.
        this.useTTS = settings.getBoolean("useTTS", true);
        if (this.useTTS) {
            // An existing TTS engine is kept. Turning the preference off closes and drops it, so
            // SetChatItemList stops speaking.
            if (this.tts == null) {
                this.tts = new IFlyTTSImpl(this);
            }
        } else {
            if (this.tts != null) {
                this.tts.close();
                this.tts = null;
            }
        }

        // The stored string must equal the name of an IsrEngine constant, since valueOf throws
        // IllegalArgumentException for any other value.
        IsrEngine newIsrEngine = IsrEngine.valueOf(settings.getString(
                "isrMode", getString(R.string.speech_default_preference)));
        // The recognizer is rebuilt only on the first call or when the chosen engine changes, and
        // the old one is closed first. Resuming with the same choice keeps the engine and its
        // listener.
        if (isrEngine == null || newIsrEngine != isrEngine) {
            isrEngine = newIsrEngine;
            if (isr != null) {
                isr.close();
            }
            isr = new ISRFactory(this).createISREngine(isrEngine);
        }
    }

    /**
     * Asks on first launch whether to add a home-screen shortcut; yes calls createShortCutNew, and
     * no just closes the dialog.
     */
    private void showConfirm(final Context context) {
        alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("");
        alertDialog.setMessage(context.getResources().getString(R.string.createshortcut));
        alertDialog.setPositiveButton(context.getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog2, int which) {
                        createShortCutNew();
                    }
                });
        alertDialog.setNegativeButton(context.getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog2, int which) {
                    }
                });
        alertDialog.create().show();
    }

    /**
     * Broadcasts a launcher request for a shortcut named after the app, with duplicates refused.
     */
    public void createShortCutNew() {
        // Intent actoin must be
        // “com.android.launcher.action.INSTALL_SHORTCUT”
        Intent shortcutintent = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        // 表示是否允许该Shortcut有重复，对应Boolean
        shortcutintent.putExtra("duplicate", false);
        // Intent's parameter:name,icon,intent
        // 设置快捷名称，对应String
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        // 设置相应的图标，对应 ShortcutIconResource
        Parcelable icon = Intent.ShortcutIconResource.fromContext(
                getApplicationContext(), R.drawable.icon);
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        // The shortcut opens LoadingActivity, not this activity.
        shortcutintent.putExtra(
                Intent.EXTRA_SHORTCUT_INTENT,
                new Intent(getApplicationContext(), LoadingActivity.class));
        // Whether a shortcut appears depends on the launcher handling this broadcast action.
        sendBroadcast(shortcutintent);
    }

    /**
     * Handles a new intent sent to the running activity. Any extras close an open sliding menu,
     * and a non-empty query extra is sent as a new query.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Bundle data = intent.getExtras();
        if (data != null) {
            if (menu.isMenuShowing()) {
                menu.showContent();
            }
            String query = data.getString("query");
            if (query != null && !query.equals("")) {
                SendQueryMsg(query);
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * Back quits only on a second press within 2000 ms: the first press shows a toast and arms
     * exitHelper, and the second finishes the activity and ends the process. Every key returns
     * false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (exitHelper.isExit) {
                    finish();
                    System.exit(0);
                } else {
                    toastMessage("再按一次退出程序", 2000);
                    exitHelper.doExitInSeconds();
                }
                break;
        }
        return false;
    }

    /**
     * Holds the double-press-to-exit flag. The first press sets it, and a task on a new
     * HandlerThread clears it 2000 ms later and ends that thread.
     */
    class ExitHelper {

        // 是否退出的标志，初始时为false
        private volatile boolean isExit = false;

        /**
         * Only called while isExit is false, so one helper thread exists per window. For example,
         * a press at 0 s arms it, a press at 1.5 s exits, and a press at 3 s sees false and shows
         * the toast again.
         */
        private void doExitInSeconds() {
            isExit = true;
            HandlerThread thread = new HandlerThread("doTask");
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            // TimerTask serves here only as a Runnable, run on the new thread's looper.
            handler.postDelayed(task, 2000);
        }

        private TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // 重置退出标志
                isExit = false;
                // myLooper here is the HandlerThread's looper, so quitting it ends that thread.
                Looper.myLooper().quit();
            }
        };
    }

    /**
     * Called by the base class with a city name; sets Global.b_isAlertCity before asking whether
     * to switch to that city.
     */
    @Override
    protected void ChangeCurrentCity(String cityName) {
        Global.b_isAlertCity = true;
        ShowChangeCityDailog(cityName);
    }


    /**
     * Overload for a known city: the negative button stores it with Global.setCurrentCity, and the
     * positive one changes nothing.
     */
    private void ShowChangeCityDailog(final String sCurrentCity) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setMessage("您当前所属城市为：" + sCurrentCity + "，是否现在切换？");
        alertDialog.setTitle(this.getResources().getString(R.string.dialog_changecitytitle));
        alertDialog.setNegativeButton(this.getResources().getString(R.string.dialog_changecity),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Global.setCurrentCity(sCurrentCity, MainActivity.this);
                    }
                });
        alertDialog.setPositiveButton(this.getResources().getString(R.string.dialog_canncelchangecity),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
        alertDialog.show();
    }

    /**
     * Asks before quitting: the negative button finishes the activity and ends the process, and
     * the positive one just closes the dialog.
     */
    void showExitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setMessage("是否退出应用？");
        alertDialog.setTitle("提示");
        alertDialog.setNegativeButton("是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                        System.exit(0);
                    }
                });
        alertDialog.setPositiveButton("否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
        alertDialog.show();
    }

}
