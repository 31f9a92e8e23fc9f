/*
 * Binds the views of the play_playback_activity_select_search_param layout to typed final fields,
 * so callers reach each widget without repeated lookups. Instances come only from bind, called
 * directly or through either inflate overload. The private constructor just stores the references
 * that bind found. bind looks up every required ID under the root and hands the two included
 * sub-layouts to their own binding classes. It throws if any ID is absent, so a returned object
 * never holds a null field.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.TimeTextView;
import com.taltalia.eye.publico.widget.picker.DatePicker;
import com.taltalia.eye.publico.widget.picker.TimePicker;

/**
 * Every field is final and assigned once in the constructor, so an instance stays tied to the
 * single view tree passed to bind; a fresh inflation needs a fresh instance.
 */
public final class PlayPlaybackActivitySelectSearchParamBinding implements ViewBinding {
    /**
     * Top of the bound tree, kept private and exposed only through getRoot; bind casts the passed
     * view to LinearLayout, so a layout whose root is another type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final RelativeLayout deviceRlEndTime;

    @NonNull
    public final ConstraintLayout deviceRlSelectChannels;

    @NonNull
    public final RelativeLayout deviceRlStartTime;

    @NonNull
    public final TextView deviceTvEndTime;

    @NonNull
    public final TextView deviceTvSelectChannels;

    @NonNull
    public final TextView deviceTvStartTime;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivLeftIndicator;

    @NonNull
    public final ImageView ivRightIndicator;

    /**
     * Holds a binding object for an included sub-layout rather than a plain view; the views inside
     * that include are reached through this object's own fields.
     */
    @NonNull
    public final PlayAlarmIncludeAlarmTypeBinding llAlarmTypes;

    /**
     * Also a nested binding: the include's root is found by ID here, and its inner views are
     * resolved by PlayPlaybackTypeBinding.bind.
     */
    @NonNull
    public final PlayPlaybackTypeBinding llTypes;

    /**
     * Same object as rootView, because bind assigns the cast root here instead of searching for a
     * child; changes made through this field affect the root.
     */
    @NonNull
    public final LinearLayout playbackLlSelectSearchParam;

    @NonNull
    public final RelativeLayout playbackRlSearchDate;

    @NonNull
    public final RelativeLayout playbackRlStream;

    @NonNull
    public final TextView playbackTvSearchDate;

    @NonNull
    public final TextView playbackTvStream;

    @NonNull
    public final TimeTextView rbEndtime;

    @NonNull
    public final TimeTextView rbStarttime;

    @NonNull
    public final RelativeLayout rlChannel;

    @NonNull
    public final LinearLayout rlChannelTime;

    @NonNull
    public final RelativeLayout rlChannelType;

    @NonNull
    public final RelativeLayout rlPicker;

    @NonNull
    public final TimePicker timePicker;

    @NonNull
    public final Button toPlayback;

    @NonNull
    public final TextView tvChannelName;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvStartChannel;

    @NonNull
    public final TextView tvTypeName;

    @NonNull
    public final TextView tvWhich;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; nothing is validated again here.
     */
    private PlayPlaybackActivitySelectSearchParamBinding(@NonNull LinearLayout rootView,
            @NonNull DatePicker datePicker, @NonNull RelativeLayout deviceRlEndTime,
            @NonNull ConstraintLayout deviceRlSelectChannels,
            @NonNull RelativeLayout deviceRlStartTime, @NonNull TextView deviceTvEndTime,
            @NonNull TextView deviceTvSelectChannels, @NonNull TextView deviceTvStartTime,
            @NonNull ImageView ivArrow, @NonNull ImageView ivLeftIndicator,
            @NonNull ImageView ivRightIndicator, @NonNull PlayAlarmIncludeAlarmTypeBinding llAlarmTypes,
            @NonNull PlayPlaybackTypeBinding llTypes, @NonNull LinearLayout playbackLlSelectSearchParam,
            @NonNull RelativeLayout playbackRlSearchDate, @NonNull RelativeLayout playbackRlStream,
            @NonNull TextView playbackTvSearchDate, @NonNull TextView playbackTvStream,
            @NonNull TimeTextView rbEndtime, @NonNull TimeTextView rbStarttime,
            @NonNull RelativeLayout rlChannel, @NonNull LinearLayout rlChannelTime,
            @NonNull RelativeLayout rlChannelType, @NonNull RelativeLayout rlPicker,
            @NonNull TimePicker timePicker, @NonNull Button toPlayback,
            @NonNull TextView tvChannelName, @NonNull TextView tvLeft,
            @NonNull TextView tvStartChannel, @NonNull TextView tvTypeName,
            @NonNull TextView tvWhich) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.deviceRlEndTime = deviceRlEndTime;
        this.deviceRlSelectChannels = deviceRlSelectChannels;
        this.deviceRlStartTime = deviceRlStartTime;
        this.deviceTvEndTime = deviceTvEndTime;
        this.deviceTvSelectChannels = deviceTvSelectChannels;
        this.deviceTvStartTime = deviceTvStartTime;
        this.ivArrow = ivArrow;
        this.ivLeftIndicator = ivLeftIndicator;
        this.ivRightIndicator = ivRightIndicator;
        this.llAlarmTypes = llAlarmTypes;
        this.llTypes = llTypes;
        this.playbackLlSelectSearchParam = playbackLlSelectSearchParam;
        this.playbackRlSearchDate = playbackRlSearchDate;
        this.playbackRlStream = playbackRlStream;
        this.playbackTvSearchDate = playbackTvSearchDate;
        this.playbackTvStream = playbackTvStream;
        this.rbEndtime = rbEndtime;
        this.rbStarttime = rbStarttime;
        this.rlChannel = rlChannel;
        this.rlChannelTime = rlChannelTime;
        this.rlChannelType = rlChannelType;
        this.rlPicker = rlPicker;
        this.timePicker = timePicker;
        this.toPlayback = toPlayback;
        this.tvChannelName = tvChannelName;
        this.tvLeft = tvLeft;
        this.tvStartChannel = tvStartChannel;
        this.tvTypeName = tvTypeName;
        this.tvWhich = tvWhich;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attaching, so the inflated root receives no layout params from a
     * parent and is not in any view tree until the caller adds it.
     */
    @NonNull
    public static PlayPlaybackActivitySelectSearchParamBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true, passing parent only so
     * the new root gets layout params suited to it. Attaching inside inflate would make it return
     * parent instead of the new root, and bind would then search the wrong tree. The explicit
     * addView afterwards does the attaching.
     */
    @NonNull
    public static PlayPlaybackActivitySelectSearchParamBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.play_playback_activity_select_search_param, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view under rootView and returns a fully filled binding. id always
     * holds the ID of the lookup in progress, so a null result breaks out with the failing ID
     * still in id. Example: if device_tv_end_time is absent, the first four lookups succeed, id is
     * R.id.device_tv_end_time at the break, and the exception names that resource.
     */
    @NonNull
    public static PlayPlaybackActivitySelectSearchParamBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one shared exit; success leaves through the
        // return at its end, so the code after the block runs only on a miss.
        missingId: {
            id = R.id.datePicker;
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.device_rl_end_time;
            RelativeLayout deviceRlEndTime = ViewBindings.findChildViewById(rootView, id);
            if (deviceRlEndTime == null) {
                break missingId;
            }

            id = R.id.device_rl_select_channels;
            ConstraintLayout deviceRlSelectChannels = ViewBindings.findChildViewById(rootView, id);
            if (deviceRlSelectChannels == null) {
                break missingId;
            }

            id = R.id.device_rl_start_time;
            RelativeLayout deviceRlStartTime = ViewBindings.findChildViewById(rootView, id);
            if (deviceRlStartTime == null) {
                break missingId;
            }

            id = R.id.device_tv_end_time;
            TextView deviceTvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (deviceTvEndTime == null) {
                break missingId;
            }

            id = R.id.device_tv_select_channels;
            TextView deviceTvSelectChannels = ViewBindings.findChildViewById(rootView, id);
            if (deviceTvSelectChannels == null) {
                break missingId;
            }

            id = R.id.device_tv_start_time;
            TextView deviceTvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (deviceTvStartTime == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_left_indicator;
            ImageView ivLeftIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftIndicator == null) {
                break missingId;
            }

            id = R.id.iv_right_indicator;
            ImageView ivRightIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivRightIndicator == null) {
                break missingId;
            }

            // The include's root view is found first and then handed to
            // PlayAlarmIncludeAlarmTypeBinding.bind, which checks the include's own children; a
            // view missing inside the include fails within that call, with its own message.
            id = R.id.ll_alarm_types;
            View llAlarmTypes = ViewBindings.findChildViewById(rootView, id);
            if (llAlarmTypes == null) {
                break missingId;
            }
            // The nested binding is built here, mid-sequence, so a failure inside it happens
            // before any of the later lookups in this method are tried.
            PlayAlarmIncludeAlarmTypeBinding binding_llAlarmTypes = PlayAlarmIncludeAlarmTypeBinding.bind(llAlarmTypes);

            id = R.id.ll_types;
            View llTypes = ViewBindings.findChildViewById(rootView, id);
            if (llTypes == null) {
                break missingId;
            }
            // Same pattern as the alarm-type include: the found view becomes the root of
            // PlayPlaybackTypeBinding.
            PlayPlaybackTypeBinding binding_llTypes = PlayPlaybackTypeBinding.bind(llTypes);

            // The root itself is this view, so it is cast rather than searched for. The cast runs
            // before the later lookups, so a root that is not a LinearLayout fails here with
            // ClassCastException, not with the missing-view message.
            LinearLayout playbackLlSelectSearchParam = (LinearLayout) rootView;

            id = R.id.playback_rl_search_date;
            RelativeLayout playbackRlSearchDate = ViewBindings.findChildViewById(rootView, id);
            if (playbackRlSearchDate == null) {
                break missingId;
            }

            id = R.id.playback_rl_stream;
            RelativeLayout playbackRlStream = ViewBindings.findChildViewById(rootView, id);
            if (playbackRlStream == null) {
                break missingId;
            }

            id = R.id.playback_tv_search_date;
            TextView playbackTvSearchDate = ViewBindings.findChildViewById(rootView, id);
            if (playbackTvSearchDate == null) {
                break missingId;
            }

            id = R.id.playback_tv_stream;
            TextView playbackTvStream = ViewBindings.findChildViewById(rootView, id);
            if (playbackTvStream == null) {
                break missingId;
            }

            id = R.id.rb_endtime;
            TimeTextView rbEndtime = ViewBindings.findChildViewById(rootView, id);
            if (rbEndtime == null) {
                break missingId;
            }

            id = R.id.rb_starttime;
            TimeTextView rbStarttime = ViewBindings.findChildViewById(rootView, id);
            if (rbStarttime == null) {
                break missingId;
            }

            id = R.id.rl_channel;
            RelativeLayout rlChannel = ViewBindings.findChildViewById(rootView, id);
            if (rlChannel == null) {
                break missingId;
            }

            id = R.id.rl_channel_time;
            LinearLayout rlChannelTime = ViewBindings.findChildViewById(rootView, id);
            if (rlChannelTime == null) {
                break missingId;
            }

            id = R.id.rl_channel_type;
            RelativeLayout rlChannelType = ViewBindings.findChildViewById(rootView, id);
            if (rlChannelType == null) {
                break missingId;
            }

            id = R.id.rl_picker;
            RelativeLayout rlPicker = ViewBindings.findChildViewById(rootView, id);
            if (rlPicker == null) {
                break missingId;
            }

            id = R.id.timePicker;
            TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            id = R.id.to_playback;
            Button toPlayback = ViewBindings.findChildViewById(rootView, id);
            if (toPlayback == null) {
                break missingId;
            }

            id = R.id.tv_channel_name;
            TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelName == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_start_channel;
            TextView tvStartChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvStartChannel == null) {
                break missingId;
            }

            id = R.id.tv_type_name;
            TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeName == null) {
                break missingId;
            }

            id = R.id.tvWhich;
            TextView tvWhich = ViewBindings.findChildViewById(rootView, id);
            if (tvWhich == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null, which is what lets all
            // fields carry @NonNull.
            return new PlayPlaybackActivitySelectSearchParamBinding((LinearLayout) rootView, datePicker,
                    deviceRlEndTime, deviceRlSelectChannels, deviceRlStartTime, deviceTvEndTime,
                    deviceTvSelectChannels, deviceTvStartTime, ivArrow, ivLeftIndicator,
                    ivRightIndicator, binding_llAlarmTypes, binding_llTypes,
                    playbackLlSelectSearchParam, playbackRlSearchDate, playbackRlStream,
                    playbackTvSearchDate, playbackTvStream, rbEndtime, rbStarttime, rlChannel,
                    rlChannelTime, rlChannelType, rlPicker, timePicker, toPlayback, tvChannelName,
                    tvLeft, tvStartChannel, tvTypeName, tvWhich);
        }
        // Turns the numeric ID left by the failed lookup into its resource name for the message;
        // getResourceName throws Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout edited out of step with this class therefore fails at bind time with a
        // NullPointerException naming the view, rather than later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
