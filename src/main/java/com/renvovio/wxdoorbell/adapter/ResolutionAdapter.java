/*
 * Shows one of two lists in the same row layout: resolution choices when resolutionMode is true,
 * child devices otherwise. getItemCount and onBindViewHolder both branch on resolutionMode, so the
 * list for the current mode must be non-null. Each row's text color has three states: focused,
 * matching selectedResolution, or plain. The one selectedResolution byte is compared with a
 * resolution code in one mode and with a device id cast to byte in the other.
 */
package com.renvovio.wxdoorbell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.model.ChildDevice;
import com.renvovio.wxdoorbell.model.ResolutionVo;

import java.util.List;

import resources.AppContext;

public class ResolutionAdapter extends RecyclerView.Adapter<ResolutionAdapter.ViewHolder> {
    public List<ResolutionVo> resolutions;
    public List<ChildDevice> devices;

    /**
     * Holds a resolution code in resolution mode and a device id narrowed to a byte in device
     * mode.
     */
    public byte selectedResolution;
    public boolean resolutionMode;
    /**
     * Passed to getResolutionNameFor. It must be non-null whenever that method names a resolution
     * of 0.
     */
    public String sourceKey;
    /**
     * Compared with RESOLUTION_TYPE to choose between the two naming methods. It is separate from
     * the viewType argument of onCreateViewHolder.
     */
    public int viewType;
    /**
     * Static, so every instance shares it; it stays 0 until assigned.
     */
    public static int RESOLUTION_TYPE;

    /**
     * Used for color lookups in binding and in the focus handlers, so it must be set before any
     * row is bound.
     */
    public Context context;

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            // The label is found by id once per holder and reused on every bind.
            label=itemView.findViewById(R.id.label3);
        }
    }

    public interface OnResolutionItemClickListener {

    }

    public void setOnItemClickListener(OnResolutionItemClickListener listener) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_window_live_view_activity_resolution,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 若为清晰度设置列表切换
        if(resolutionMode)
        {
            // A match with RESOLUTION_TYPE selects the names that depend on sourceKey; any other
            // value uses the fixed names.
            if(viewType == RESOLUTION_TYPE)
            {
                holder.label.setText(getResolutionNameFor(resolutions.get(position).getResolution(),sourceKey));
            }else
            {
                holder.label.setText(getResolutionName(resolutions.get(position).getResolution()));
            }

            // Both sides are bytes, so the codes are compared as numbers.
            if(selectedResolution==resolutions.get(position).getResolution())
            {
                holder.label.setTextColor(context.getResources().getColor(R.color.text_highlight_blue));
            }
            else
            {
                holder.label.setTextColor(context.getResources().getColor(com.kwad.sdk.R.color.white));
            }
            // When focus leaves, the handler restores the color using the position from the bind
            // that installed it and the current selectedResolution.
            holder.label.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus)
                    {
                        ((TextView)v).setTextColor(context.getResources().getColor(R.color.text_focused));
                    }
                    else
                    {
                        if(selectedResolution==resolutions.get(position).getResolution())
                        {
                            ((TextView)v).setTextColor(context.getResources().getColor(R.color.text_highlight_blue));
                        }
                        else
                        {
                            ((TextView)v).setTextColor(context.getResources().getColor(com.kwad.sdk.R.color.white));
                        }
                    }
                }
            });
        }
        // 若为下拉切换设备的列表
        else
        {
            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            holder.label.setText(""+devices.get(position).getName());
            // The cast keeps the low 8 bits of the id. For example, id 258 becomes 2 and matches a
            // selectedResolution of 2.
            if(selectedResolution==(byte)devices.get(position).getId())
            {
                holder.label.setTextColor(context.getResources().getColor(R.color.text_highlight_blue));
            }
            else
            {
                holder.label.setTextColor(context.getResources().getColor(com.kwad.sdk.R.color.white));
            }
            holder.label.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus)
                    {
                        ((TextView)v).setTextColor(context.getResources().getColor(R.color.text_focused));
                    }
                    else
                    {
                        if(selectedResolution==(byte)devices.get(position).getId())
                        {
                            ((TextView)v).setTextColor(context.getResources().getColor(R.color.text_highlight_blue));
                        }
                        else
                        {
                            ((TextView)v).setTextColor(context.getResources().getColor(com.kwad.sdk.R.color.white));
                        }
                    }
                }
            });
        }
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No click listener is kept, so clicks have no effect.
            }
        });
    }

    /**
     * Maps codes 0, 1 and 2 to string resources; any other code falls back to the string used for
     * 0.
     */
    public static String getResolutionName(byte resolution) {
        String name= AppContext.getString(R.string.AlarmSettingViewLanguage15);
        switch (resolution)
        {
            case 0:
                name= AppContext.getString(R.string.AlarmSettingViewLanguage15);
                break;
            case 1:
                name= AppContext.getString(R.string.AlarmSettingViewLanguage18);
                break;
            case 2:
                name= AppContext.getString(R.string.LiveViewLanguage68);
                break;
        }
        return name;
    }

    /**
     * Works like getResolutionName but with its own strings. Code 0 uses a separate string when
     * sourceKey is "6", and codes outside 0 to 2 fall back to the string used for 2.
     */
    public static String getResolutionNameFor(byte resolution,String sourceKey) {
        String name= AppContext.getString(R.string.LiveViewLanguage31);
        switch (resolution)
        {
            case 0:
                if(sourceKey.equals("6")) {
                    name= AppContext.getString(R.string.LiveViewLanguage59);
                } else {
                    name= AppContext.getString(R.string.LiveViewLanguage33);
                }
                break;
            case 1:
                name= AppContext.getString(R.string.LiveViewLanguage32);
                break;
            case 2:
                name= AppContext.getString(R.string.LiveViewLanguage31);
                break;
        }
        return name;
    }

    @Override
    public int getItemCount() {
        // The count must come from the same list that onBindViewHolder reads in this mode.
        if(resolutionMode)
        {
            return resolutions.size();
        }
        else
        {
            return devices.size();
        }
    }

}
