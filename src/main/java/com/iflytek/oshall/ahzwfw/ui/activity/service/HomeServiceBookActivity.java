/*
 * Lets a logged-in user build an ordered personal list of at most seven services, chosen from
 * recently used services and a tabbed catalogue. initData caps the recent list passed in the
 * intent at four and the stored personal list at seven, then sends two requests whose replies come
 * back to handleMessage: 4098 refreshes the personal list and 4118 fills the catalogue. All three
 * adapters work on myList, and every change ends in changeLayoutListener, which passes myList and
 * the remaining screen height to the catalogue adapter after the next layout pass. Confirming
 * stores the list for this user and posts a MyServiceEvent before leaving.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.dao.ServiceListDao;
import com.iflytek.oshall.ahzwfw.data.event.MyServiceEvent;
import com.iflytek.oshall.ahzwfw.data.event.ServiceEditEvent;
import com.iflytek.oshall.ahzwfw.data.model.AllServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.table.ServiceListTable;
import com.iflytek.oshall.ahzwfw.databinding.ActivityHomeServiceBookBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.core.DragAndSwipeCallback;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.HomeServiceBookAllAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.HomeServiceBookAllSectionAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.HomeServiceBookMyAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.view.RecyclerViewDivider;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeServiceBookActivity extends MpaasBaseActivity implements Handler.Callback, View.OnClickListener {
    public ActivityHomeServiceBookBinding binding;
    private HomeServiceBookMyAdapter homeServiceBookMyAdapter;
    /**
     * Adapter for the recently used grid; it stays null when the intent brings no recent services,
     * so every call on it is null-checked.
     */
    private HomeServiceBookAllSectionAdapter homeServiceBookUsedAdapter;
    private HomeServiceBookAllAdapter homeServiceBookAllAdapter;
    private int statusBarH;
    private List<AllServiceInfo.RowsBean> allList;
    /**
     * myList is the personal list that is shown, edited and saved; usedList holds the recent
     * services and is first set to an empty list in initView.
     */
    private List<ServiceInfo> myList, usedList;
    private Activity activity;
    private Handler handler;
    private ServiceListDao serviceListDao;
    private DragAndSwipeCallback mItemDragAndSwipeCallback;
    private ItemTouchHelper mItemTouchHelper;
    private float density;//屏幕密度
    private boolean isDelete = false;

    @Override
    public View getInflater() {
        binding = ActivityHomeServiceBookBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        handler = new Handler(this);

        serviceListDao = new ServiceListDao();

        Intent intent = getIntent();
        if (intent != null) {
            if (WstStringUtils.isNotBlank(intent.getStringExtra("usedService"))) {
                // The extra is a JSON array of ServiceInfo and is parsed only when it is not
                // blank.
                usedList = new Gson().fromJson(intent.getStringExtra("usedService"), new TypeToken<List<ServiceInfo>>() {
                }.getType());
                // Clearing the subList trims the list in place to its first four entries: with six
                // entries, indices 4 and 5 are removed.
                if (usedList.size() > 4) {
                    usedList.subList(4, usedList.size()).clear();
                }
            }
        }

        if (WstSpHandler.isLogin()) {
            myList = new ArrayList<>();

            // Locally stored lists are keyed by user name, and only the first matching row is
            // read.
            List<ServiceListTable> list = serviceListDao.getServiceByName(WstSpHandler.getUserName());
            if (list != null && list.size() > 0) {

                String tableList = list.get(0).getList();

                ArrayList<ServiceInfo> localList = new Gson().fromJson(tableList, new TypeToken<List<ServiceInfo>>() {
                }.getType());

                // Trims the stored list to seven entries, the same limit the recent-grid tap
                // handler enforces when adding.
                if (localList.size() > 7) {
                    localList.subList(7, localList.size()).clear();
                }

                // Builds a comma-joined id string with a trailing comma, so ids "a" and "b" give
                // "a,b,"; an empty stored list still sends the request with an empty string.
                String ids = "";
                for (int i = 0; i < localList.size(); i++) {
                    ids += localList.get(i).getId() + ",";
                }

                myList.addAll(localList);

                Map<String, String> map = new HashMap<>();
                map.put("ids", ids);
                map.put("appType", "android");
                // The stored list is shown at once, and the server reply arrives later in
                // handleMessage under 4098, where it may replace the list.
                WstRestClient.getInstance().apiRequest("/recommend/updateDyBmfwForAppV3D", HttpMethod.GET, map, ResponseType.CUSTOM, handler, 4098);

            }

        } else {
            myList = new ArrayList<>();
        }

        // The adapter is built on myList itself; later code adds to myList and only calls
        // notifyDataSetChanged, so it relies on the adapter showing this same list.
        homeServiceBookMyAdapter = new HomeServiceBookMyAdapter(myList);
        //拖动与滑动删除
        mItemDragAndSwipeCallback = new DragAndSwipeCallback(homeServiceBookMyAdapter);
        // The ItemTouchHelper attached to rvListMy lets the user drag items to reorder them, and
        // the confirm button saves the adapter's data in its new order.
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(binding.rvListMy);
        homeServiceBookMyAdapter.enableDragItem(mItemTouchHelper);

        binding.rvListMy.setAdapter(homeServiceBookMyAdapter);

        homeServiceBookMyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Removal happens only when ClickCountUtil.isFastClick() returns true.
                if (ClickCountUtil.isFastClick()) {
                    adapter.remove(position);
                    if (homeServiceBookUsedAdapter != null) {
                        // After each removal the recent grid gets the current myList so its items
                        // can reflect the change.
                        homeServiceBookUsedAdapter.setView(myList);
                    }
                    changeLayoutListener();
                }
            }
        });

        // usedList must already be non-null here: initView creates it empty, and it is only
        // replaced above when the extra is present.
        if (usedList.size() == 0) {
            binding.usedRecently.setVisibility(View.GONE);
            binding.usedRecycler.setVisibility(View.GONE);
        } else {
            binding.usedRecently.setVisibility(View.VISIBLE);
            binding.usedRecycler.setVisibility(View.VISIBLE);

            // The section adapter gets both lists so it can show which recent services are already
            // in the personal list.
            homeServiceBookUsedAdapter = new HomeServiceBookAllSectionAdapter(usedList, myList);
            binding.usedRecycler.setAdapter(homeServiceBookUsedAdapter);
            homeServiceBookUsedAdapter.setNewData(usedList);
            homeServiceBookUsedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap toggles the service: any entry with the same id is removed from
                    // myList, and the service is appended only when nothing was removed.
                    boolean isRemove = false;
                    for (int i = 0; i < myList.size(); i++) {
                        if (myList.get(i).getId().equals(usedList.get(position).getId())) {
                            myList.remove(i);
                            isRemove = true;
                        }
                    }

                    if (isRemove) {
                        homeServiceBookUsedAdapter.setView(myList);
                        homeServiceBookUsedAdapter.setNewData(usedList);
                        homeServiceBookMyAdapter.setNewData(myList);
                        changeLayoutListener();
                    } else {
                        // A size above six means seven entries are already present: with six the
                        // service is added to make seven, with seven a toast shows instead.
                        if (myList.size() > 6) {
                            WstToastUtil.showToast(activity, "最多添加7个服务");
                        } else {
                            myList.add(usedList.get(position));
                            homeServiceBookUsedAdapter.setView(myList);
                            homeServiceBookMyAdapter.notifyDataSetChanged();
                            changeLayoutListener();
                        }
                    }
                }
            });
        }

        // The catalogue request is sent after myList exists, because setAllData hands myList to
        // the catalogue adapter.
        getAllService();

        // Subscribes to edit events after the adapters exist, since the handler uses them
        // directly.
        changeLiveEventBus();
    }

    /**
     * Observes ServiceEditEvent with this activity as lifecycle owner, so events are only
     * delivered while the screen's lifecycle is active.
     */
    private void changeLiveEventBus() {
        LiveEventBus.get(ServiceEditEvent.class).observe(this, new Observer<ServiceEditEvent>() {
            @Override
            public void onChanged(ServiceEditEvent event) {

                // For "add" the handler changes no list; it only refreshes the views and the
                // catalogue height, so the sender is expected to have changed myList already.
                if ("add".equals(event.getEditStatus())) {
                    homeServiceBookMyAdapter.notifyDataSetChanged();
                    if (homeServiceBookUsedAdapter != null) {
                        homeServiceBookUsedAdapter.setView(myList);
                    }

                    changeLayoutListener();

                } else if ("cut".equals(event.getEditStatus())) {
                    // For "cut" the bean is appended through the adapter, then the backward loop
                    // removes every entry with that id; going backward keeps the indices still to
                    // be visited from shifting after each removal.
                    homeServiceBookMyAdapter.addData(event.getServiceBean());

                    for (int i = myList.size() - 1; i >= 0; i--) {
                        if (myList.get(i).getId().equals(event.getServiceBean().getId())) {
                            myList.remove(i);
                        }
                    }
                    homeServiceBookMyAdapter.setNewData(myList);

                    if (homeServiceBookUsedAdapter != null) {
                        homeServiceBookUsedAdapter.setView(myList);
                    }

                    changeLayoutListener();
                }
            }
        });
    }

    /**
     * Registers a one-shot layout listener on the personal-list section, so the catalogue adapter
     * gets myList and getHeight after that section has been laid out again at its new size.
     */
    private void changeLayoutListener() {
        if (binding != null) {
            binding.serviceMy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    if (homeServiceBookAllAdapter != null) {
                        homeServiceBookAllAdapter.setView(myList, getHeight());
                    }
                    // The listener removes itself, so each call causes exactly one update; without
                    // this, updates would pile up on every later layout pass.
                    binding.serviceMy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            });
        }
    }

    @Override
    public void initView() {
        // activity is kept for the toasts, requests and size helpers used in other methods.
        activity = this;

        DisplayMetrics metrics = new DisplayMetrics();
        //获取屏幕密度
        this.density = getApplicationContext().getResources().getDisplayMetrics().density;

        statusBarH = SystemUtils.getStatusBarHeight(activity);

        binding.sureLayout.setOnClickListener(this);
        binding.backLayout.setOnClickListener(this);

        // Both grids use four columns with vertical scrolling turned off, so each grid shows all
        // its rows inside the page layout.
        binding.rvListMy.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        usedList = new ArrayList<>();
        binding.usedRecycler.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        binding.rvListAll.setLayoutManager(new LinearLayoutManager(activity));
        // The catalogue list is shown at first, and the empty, exception and error views stay
        // hidden until a reply says otherwise.
        binding.rvListAll.setVisibility(View.VISIBLE);
        binding.emptyView.getRoot().setVisibility(View.GONE);
        binding.exceptionView.getRoot().setVisibility(View.GONE);
        binding.errorView.getRoot().setVisibility(View.GONE);
        // The refresh button on the error view resends the catalogue request through onClick.
        binding.errorView.errorRefresh.setOnClickListener(this);
    }

    /**
     * Requests the catalogue for the region code from WstSpHandler.getUpDm(); the reply is handled
     * in handleMessage under 4118, and a retry from the error view calls this again.
     */
    private void getAllService() {
        Map<String, String> map = new HashMap<>(1);
        map.put("xzqhbm", WstSpHandler.getUpDm());
        map.put("appType", "android");
        WstRestClient.getInstance().apiRequest("/v3/recommend/queryBmfwByAllList.do", HttpMethod.GET, map, ResponseType.CUSTOM, handler, 4118);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each reply from WstRestClient carries a SoapResult in msg.obj, and msg.what is the code
        // given with the request.
        SoapResult result = (SoapResult) msg.obj;

        switch (msg.what) {
            case 4098:
                // A successful reply with a non-empty list replaces myList with a new list, stores
                // it for the user, and shows it; an empty or missing list keeps the stored one.
                if (result.isFlag()) {
                    if (result.getData() != null) {

                        List<ServiceInfo> list = new Gson().fromJson(result.getData(), new TypeToken<List<ServiceInfo>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            myList = new ArrayList<>();

                            myList.addAll(list);

                            ServiceListTable table = new ServiceListTable();
                            table.setLoginName(WstSpHandler.getUserName());
                            table.setList((new Gson().toJson(myList)));
                            serviceListDao.saveOrUpdateCounty(table);

                            homeServiceBookMyAdapter.setNewData(myList);
                        }
                    }

                } else if ("304".equals(result.getErrorCode())) {
                    if (myList == null) {
                        myList = new ArrayList<>();
                    } else {
                        myList.clear();
                    }

                    ServiceListTable table = new ServiceListTable();
                    table.setLoginName(WstSpHandler.getUserName());
                    table.setList((new Gson().toJson(myList)));
                    serviceListDao.saveOrUpdateCounty(table);

                    homeServiceBookMyAdapter.setNewData(myList);
                }
                break;

            case 4118:
                if (result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {

                        // The raw catalogue JSON is cached in BaseSaveInstance before it is parsed
                        // and shown.
                        BaseSaveInstance.getInstance().setAllServiceInfo(result.getData());
                        setAllData(new Gson().fromJson(result.getData(), AllServiceInfo.class));

                    } else {
                        // A successful reply with blank data shows the empty view.
                        binding.rvListAll.setVisibility(View.GONE);
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                        binding.exceptionView.getRoot().setVisibility(View.GONE);
                        binding.errorView.getRoot().setVisibility(View.GONE);
                    }

                } else {
                    // A failure whose error name is the not-connected message shows the error view
                    // with its refresh button; any other failure shows the exception view.
                    if ("网络未连接，请先连接网络！".equals(result.getErrorName())) {
                        binding.rvListAll.setVisibility(View.GONE);
                        binding.emptyView.getRoot().setVisibility(View.GONE);
                        binding.exceptionView.getRoot().setVisibility(View.GONE);
                        binding.errorView.getRoot().setVisibility(View.VISIBLE);

                    } else {
                        binding.rvListAll.setVisibility(View.GONE);
                        binding.emptyView.getRoot().setVisibility(View.GONE);
                        binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                        binding.errorView.getRoot().setVisibility(View.GONE);
                    }
                }
                break;
        }

        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }

    private void setAllData(AllServiceInfo info) {
        // A null rows list counts as empty; otherwise each row adds one tab, in order, so tab
        // index and list position refer to the same row.
        if (info.getRows() == null) {
            binding.rvListAll.setVisibility(View.GONE);
            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            binding.exceptionView.getRoot().setVisibility(View.GONE);
            binding.errorView.getRoot().setVisibility(View.GONE);

        } else {
            binding.rvListAll.setVisibility(View.VISIBLE);
            binding.emptyView.getRoot().setVisibility(View.GONE);
            binding.exceptionView.getRoot().setVisibility(View.GONE);
            binding.errorView.getRoot().setVisibility(View.GONE);

            allList = info.getRows();

            for (int i = 0; i < info.getRows().size(); i++) {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(info.getRows().get(i).getName()));
            }
            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            // Adds a transparent five-unit divider between items and after the last one.
            binding.rvListAll.addItemDecoration(new RecyclerViewDivider.Builder(activity).setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END).setColorRes(R.color.transparent).setSize(SystemUtils.px2dpHome(activity, 5.0F)).build());
            // The catalogue adapter is given myList, the height left below the fixed parts of the
            // screen, and the density.
            homeServiceBookAllAdapter = new HomeServiceBookAllAdapter(info.getRows(), myList, getHeight(), density);
            binding.rvListAll.setAdapter(homeServiceBookAllAdapter);

            binding.rvListAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // While the list scrolls, the tab indicator follows the first visible row,
                    // which works because tab positions match adapter positions.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstPos = layoutManager.findFirstVisibleItemPosition();
                    binding.tabLayout.setScrollPosition(firstPos, 0, true);
                }
            });

            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    LinearLayoutManager manager = (LinearLayoutManager) binding.rvListAll.getLayoutManager();
                    // Selecting a tab scrolls its row to the top, and reselecting the same tab
                    // does this again.
                    manager.scrollToPositionWithOffset(tab.getPosition(), 0);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    onTabSelected(tab);
                }
            });
        }


    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm saves the adapter's data, which includes the order from dragging, as JSON
            // for this user, then posts MyServiceEvent(true) before going back.
            case R.id.sure_layout:
                ServiceListTable table = new ServiceListTable();
                table.setLoginName(WstSpHandler.getUserName());
                table.setList((new Gson().toJson(homeServiceBookMyAdapter.getData())));
                serviceListDao.saveOrUpdateCounty(table);

                LiveEventBus.get(MyServiceEvent.class).post(new MyServiceEvent(true));

                onBackPressed();
                break;

            case R.id.back_layout:
                // Back leaves without saving, so edits since the last save are not stored.
                onBackPressed();
                break;

            case R.id.error_refresh:
                getAllService();
                break;

        }
    }

    private int getHeight() {
        int allH = SystemUtils.getScreenHeight(activity);

        // View heights are 0 until the views have been laid out, which is why changeLayoutListener
        // waits for a layout pass before calling this.
        int title = binding.serviceTitle.getHeight();
        int myServiceH = binding.serviceMy.getHeight();
        int allTabH = binding.tabLayout.getHeight();
        int tabLineH = binding.tabLine.getHeight();
        int lineH = binding.line.getHeight();

        return allH - allTabH - title - myServiceH - tabLineH - lineH * 2;
    }
}
