/*
 * Shows contacts in a vertical list paged four rows at a time and connects it to AiPhone.
 * displayContacts pads the list to whole pages, builds a PhoneRecyclerAdapter over it, attaches
 * the fly border and page indicator, and jumps to the requested page. Tapping a row ends in
 * AiPhone.confirmOutgoingCall for that contact. A page change is reported to AiPhone only when it
 * comes more than MIN_GRAP ms after the last display or page change. curPageIndex and
 * updateTimestamp are shared between displayContacts and the page listener, and the view lifecycle
 * callbacks reset the page to -1.
 */
package com.quavador.lyra.view.phone.contacts;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.quavador.integrate.contract.phone.ContactsInfo;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.food.custom.FlyBorderView;
import com.quavador.lyra.view.food.custom.utils.SnappingLinearLayoutManager;
import com.quavador.lyra.view.navi.custom.RecyclerViewPagerIndicator;
import com.quavador.lyra.view.phone.assist.AbsPhoneChildView;
import com.quavador.lyra.view.phone.contacts.adapter.PhoneRecyclerAdapter;
import com.quavador.lyra.view.phone.contacts.customize.PhoneRecyclerView;
import com.quavador.lyra.view.phone.contacts.listener.OnItemSelectListener;
import com.quavador.lyra.view.phone.contacts.listener.OnPageChangeListener;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.uisdk.phone.AiPhone;

import java.util.List;

public class ContactsRecyclerWrapperView extends AbsPhoneChildView {

    private static final int SEL_PAGE_SIZE = 4;
    /**
     * Milliseconds after the last display or page change within which a page change is taken as
     * made by speech and not reported to AiPhone.
     */
    private static final int MIN_GRAP = 1000;
    private static final String TAG = "ContactsRecyclerWrapperView";

    private PhoneRecyclerView phoneRecyclerView;
    private PhoneRecyclerAdapter phoneRecyclerAdapter;
    private FlyBorderView flyBorderView;
    private RecyclerViewPagerIndicator indicator;

    /**
     * Page last shown or scrolled to; -1 means none, which makes the next displayContacts rebuild
     * unless it also asks for page -1.
     */
    private int curPageIndex = -1;
    private OnItemSelectListener<ContactsInfo> onItemSelectListener;
    private long updateTimestamp;
    private OnPageChangeListener onPageChangeListener;

    public ContactsRecyclerWrapperView(Context context) {
        super(context);
        View view = LayoutInflater.from(mContext).inflate(R.layout.phone_search_result_view, this);
        phoneRecyclerView = (PhoneRecyclerView) view.findViewById(R.id.navi_search_result_sel_recyclerview);
        flyBorderView = (FlyBorderView) view.findViewById(R.id.navi_search_result_fly_border);
        indicator = (RecyclerViewPagerIndicator) view.findViewById(R.id.navi_search_result_sel_indicator);
        onItemSelectListener = new OnItemSelectListener<ContactsInfo>() {
            @Override
            public void onItemSelect(int index, ContactsInfo data) {
                AILog.d(TAG, "onItemSelect with: index = " + index + ", data = " + data);
                AiPhone.getInstance().confirmOutgoingCall(data);
            }
        };
        onPageChangeListener = new OnPageChangeListener() {
            @Override
            public void onPageChange(int lastIndex, int index) {
                AILog.d(TAG, "onPageChange with: lastIndex = " + lastIndex + ", index = " + index);
                long curTimestamp = System.currentTimeMillis();
                AILog.i(TAG, "onPageChange: curTimestamp = " + curTimestamp + ", updateTimestamp = " + updateTimestamp);
                // Example: displayContacts at t=0 and a page change at t=400 gives 400, not over
                // 1000, so it is logged as paging by speech and not reported; at t=1500 it would
                // be reported with the old and new page. Because the stamp below is set on both
                // branches, a second change within a second of the first is also not reported.
                if (curTimestamp - updateTimestamp > MIN_GRAP) {
                    AiPhone.getInstance().updatePage(false, curPageIndex, index);
                } else {
                    AILog.i(TAG, "onPageChange: paged by speech");
                }
                updateTimestamp = curTimestamp;
                // curPageIndex is overwritten only after updatePage has received it as the
                // previous page.
                curPageIndex = index;
                indicator.onPageChanged(index);
            }
        };

        // The layout manager and the recycler view are both given the page size, so snapping and
        // page changes agree on four rows.
        SnappingLinearLayoutManager linearLayoutManager = new SnappingLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setPageSize(SEL_PAGE_SIZE);
        linearLayoutManager.setView(phoneRecyclerView);
        phoneRecyclerView.setHasFixedSize(true);
        phoneRecyclerView.setLayoutManager(linearLayoutManager);
        phoneRecyclerView.setPageSize(SEL_PAGE_SIZE);
        phoneRecyclerView.addOnPageChangeListener(onPageChangeListener);

    }

    /**
     * Rebuilds the adapter when the page or the contacts differ from the ones shown. This pads and
     * mutates the caller's list in place, so lstOfContacts must be modifiable.
     */
    public void displayContacts(List<ContactsInfo> lstOfContacts, int pageIndex){
        AILog.d(TAG, "displayContacts with: lstOfContacts = " + lstOfContacts + ", pageIndex = " + pageIndex);
        if (pageIndex != curPageIndex || phoneRecyclerAdapter == null || !lstOfContacts.equals(phoneRecyclerAdapter.getAllData())){
            // Fills the last page with blank ContactsInfo rows, which the adapter hides. Example:
            // 6 contacts gives 4 - 6 % 4 = 2 blanks, 8 in total; 8 contacts gives 4, which equals
            // the page size, so nothing is added; an empty list also gets nothing.
            int appendCount = SEL_PAGE_SIZE - lstOfContacts.size() % SEL_PAGE_SIZE;
            if (appendCount > 0 && appendCount != SEL_PAGE_SIZE){
                for (int index = 0; index < appendCount; index++) {
                    lstOfContacts.add(new ContactsInfo());
                }
            }
            phoneRecyclerAdapter = new PhoneRecyclerAdapter(lstOfContacts);
            phoneRecyclerAdapter.setItemSelectListener(onItemSelectListener);
            phoneRecyclerView.setAdapter(phoneRecyclerAdapter);
            flyBorderView.attachToRecyclerView(phoneRecyclerView);
            indicator.attachToRecyclerView(phoneRecyclerView);
            phoneRecyclerView.selectPage(pageIndex);
        } else {
            AILog.i(TAG, "displayContacts: index not change");
        }
        // Stamped on both branches, so page changes within MIN_GRAP ms after a display are not
        // reported back to AiPhone.
        updateTimestamp = System.currentTimeMillis();
    }


    @Override
    public String getEventTag() {
        return "dialog|phone|contacts|list";
    }

    @Override
    public DialogType getType() {
        return DialogType.DIALOG;
    }

    @Override
    public void onCreateView() {
        AILog.d(TAG, "onCreateView");
        // Resetting here makes the first displayContacts after creation take the rebuild branch,
        // unless pageIndex is -1.
        curPageIndex = -1;
    }

    @Override
    public void onDestroyView() {
        AILog.d(TAG, "onDestroyView");
        curPageIndex = -1;
    }
}
