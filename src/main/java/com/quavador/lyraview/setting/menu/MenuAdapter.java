/*
 * Shows the shared MenuProperties.menuList in a RecyclerView as icon-and-label rows and tracks a
 * single selected menu type. Each bound row reads its type by position from that static list and
 * highlights itself when the type equals selectedMenu. Tapping a row switches the selection and
 * reports the new type to the MenuItemClickListener. The selection exists only in this adapter and
 * starts at EXPLAIN.
 */
package com.quavador.lyraview.setting.menu;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    private static final String TAG = "MenuAdapter";
    private Context mContext;
    private MenuItemClickListener clickListener;
    /**
     * Starts at EXPLAIN, so that row is highlighted before any tap; each row's type is compared to
     * it by identity.
     */
    private MenuProperties.MenuType selectedMenu = MenuProperties.MenuType.EXPLAIN;

    public MenuAdapter(Context context, MenuItemClickListener menuItemClickListener) {
        mContext = context;
        clickListener = menuItemClickListener;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root loses its XML layout params; the explicit
        // params on the next line make every row span the list width and wrap its height.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lyra_ui_menu_item, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // Position indexes the static list directly, so rows appear in the order in which the
        // MenuProperties static block added them, and the item count is read from that same list.
        holder.fullData(MenuProperties.menuList.get(position));
    }

    @Override
    public int getItemCount() {
        return MenuProperties.menuList.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        /**
         * Type shown by this holder, updated on every bind so that the click handler reports the
         * row's current type and not the type it was created for.
         */
        MenuProperties.MenuType itemData;

        ImageView menuIv;
        TextView menuNameTv;
        View clickLayout;

        public MenuViewHolder(View itemView) {
            super(itemView);
            menuIv = itemView.findViewById(R.id.menu_iv);
            menuNameTv = itemView.findViewById(R.id.menu_name_tv);
            clickLayout = itemView.findViewById(R.id.menu_item_layout);
            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests a rebind of every row; binding runs on a later layout pass, after
                    // selectedMenu is updated below, so the highlight moves to the tapped row.
                    notifyDataSetChanged();
                    // Tapping the row that is already selected only logs, and the listener is not
                    // called.
                    if (selectedMenu == itemData) {
                        AILog.d(TAG, "MenuViewHolder#onClick -> curr menu already " + selectedMenu);
                    } else {
                        selectedMenu = itemData;
                        if (clickListener != null) {
                            clickListener.onMenuItemClick(itemData);
                        }
                    }
                }
            });
        }

        public void fullData(MenuProperties.MenuType data) {
            itemData = data;
            if (selectedMenu == data) {
                clickLayout.setBackgroundResource(R.drawable.lyra_ui_setting_menu_item_bg);
            } else {
                clickLayout.setBackgroundColor(Color.TRANSPARENT);
            }
            menuIv.setImageDrawable(mContext.getResources().getDrawable(getMenuIcon(data)));
            menuNameTv.setText(data.getVal());
        }
    }

    /**
     * Maps each type to its drawable; a type without a case keeps the explain icon as the default.
     */
    private int getMenuIcon(MenuProperties.MenuType type) {
        int res = R.drawable.lyra_ui_explain;
        switch (type) {
            case EXPLAIN:
                res = R.drawable.lyra_ui_explain;
                break;
            case DRIVE_REPORT:
                res = R.drawable.lyra_ui_drive_report;
                break;
            case SPEECH_SWITCH:
                res = R.drawable.lyra_ui_speech_switch;
                break;
            case SCENE_RECOMMEND:
                res = R.drawable.lyra_ui_scene_recommend;
                break;
            case VOICE_PWD:
                res = R.drawable.lyra_ui_voice_pwd;
                break;
            case VOICE_SWITCH:
                res = R.drawable.lyra_ui_voice_switch;
                break;
            case VERSION:
                res = R.drawable.lyra_ui_version;
                break;
        }
        return res;
    }
}
