/*
 * Lets the user set the playback search on one screen, starting from the intent's SearchParam or a
 * default one. The chosen channels come from SelectChannelActivity through onActivityResult. A
 * date picker and a time picker share one panel, and the picking field tells the time listener
 * whether it edits the start or the end. Each change updates the fields and then calls show(),
 * which redraws every label from them. search() packs the fields into the result intent.
 */
package com.taltalia.eye.play.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackActivitySelectSearchParamBinding;
import com.taltalia.eye.publico.base.SimpleIPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * What the playback searches: the channels (from the channel picker), the day, the time span, the
 * record type (pictures: all) and the stream. Searching returns 200 (all windows) or, when one
 * window asked, 201, with "selectedDevices", "searchDate" ("yyyy-MM-dd HH:mm", the start),
 * "endTime" ("yyyy-MM-dd HH:mm:ss"), "fileType" and "searchStream".
 */
public class SelectPlaybackSearchParamActivity extends TitlebarBaseActivity<PlayPlaybackActivitySelectSearchParamBinding, IPresenter> {

    /**
     * The request code for the channel picker, matched again in onActivityResult.
     */
    private static final int PICK_CHANNELS = 1;
    /**
     * This array and TYPE_IDS run in parallel: TYPES[i] is the record type of radio button
     * TYPE_IDS[i], so the motion button (index 2) means type 1 and the first button means 255.
     */
    private static final int[] TYPES = {255, 0, 1, 2};
    private static final int[] TYPE_IDS = {R.id.rb_type_all, R.id.rb_type_normal, R.id.rb_type_motion, R.id.rb_type_alarm};

    private ChoiceMode choiceMode;
    private boolean picMode;
    private ArrayList<ChannelCard> channels;
    /**
     * Only the year, month and day of this calendar are used; the times of day are held in start
     * and end. The object is changed in place and never replaced.
     */
    private final Calendar day = Calendar.getInstance();
    /**
     * The start as "HH:mm".
     */
    private String start;
    /**
     * The end as "HH:mm:ss", including its seconds.
     */
    private String end;
    private int fileType;
    private int stream;
    /** What the picker sets: 0 the day, 1 the start, 2 the end. */
    private int picking;

    @Override
    protected PlayPlaybackActivitySelectSearchParamBinding getViewBinding() {
        return PlayPlaybackActivitySelectSearchParamBinding.inflate(getLayoutInflater());
    }

    @Override
    public IPresenter createPresenter() {
        return SimpleIPresenter.INSTANCE;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitlebar(getString(R.string.play_search_title));
        choiceMode = (ChoiceMode) getIntent().getSerializableExtra("choiceMode");
        picMode = getIntent().getBooleanExtra("isPicMode", false);
        // show() and search() use channels without a null check, so the caller must pass this
        // extra.
        channels = getIntent().getParcelableArrayListExtra("selectDevs");
        SearchParam param = (SearchParam) getIntent().getSerializableExtra("searchParam");
        if (param == null) {
            param = SearchParam.getDefaultInstance();
        }
        // The start time must begin with "yyyy-MM-dd", which is split into three numbers here.
        String[] date = param.getStartTime().substring(0, 10).split("-");
        // Calendar months are zero-based, so a month of "03" is stored as 2.
        day.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
        // Characters 11 to 15 are the start's "HH:mm"; any seconds it has are dropped.
        start = param.getStartTime().substring(11, 16);
        // The end keeps everything after position 11, seconds included.
        end = param.getEndTime().substring(11);
        // Picture mode always searches every type, whatever type was saved before.
        fileType = picMode ? 255 : param.getRecordType();
        stream = param.getStream();
        // The record-type buttons show only for recordings, and the alarm types only for pictures.
        binding.llTypes.getRoot().setVisibility(picMode ? View.GONE : View.VISIBLE);
        binding.llAlarmTypes.getRoot().setVisibility(picMode ? View.VISIBLE : View.GONE);
        // The button whose type matches gets checked; if no type matches, no button is checked.
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == fileType) {
                binding.llTypes.getRoot().check(TYPE_IDS[i]);
            }
        }
        show();
    }

    private String dayText() {
        // %tF prints the calendar as yyyy-MM-dd. Locale.US keeps the digits ASCII, because this
        // text becomes part of the result strings.
        return String.format(Locale.US, "%tF", day);
    }

    private void show() {
        StringBuilder names = new StringBuilder();
        for (SubChannel channel : DeviceManager.getSubChannelListFromChannelCardList(channels, true)) {
            // Joins the names with ", " and puts no separator before the first one.
            names.append(names.length() > 0 ? ", " : "").append(channel.getName());
        }
        binding.deviceTvSelectChannels.setText(names);
        // The count shown is the number of cards in channels.
        binding.tvStartChannel.setText("(" + channels.size() + ")");
        binding.playbackTvSearchDate.setText(dayText());
        binding.deviceTvStartTime.setText(start);
        // The end time is shown without its seconds.
        binding.deviceTvEndTime.setText(end.substring(0, 5));
        binding.rbStarttime.setText(getString(R.string.play_start) + " " + start);
        binding.rbEndtime.setText(getString(R.string.play_end) + " " + end.substring(0, 5));
        // A stream value of 1 is the main stream; any other value shows as the sub stream.
        binding.playbackTvStream.setText(stream == 1 ? R.string.play_main_stream : R.string.play_sub_stream);
    }

    /** The picker shows for the day (0), the start (1) or the end (2). */
    private void pick(int what) {
        // The time listener reads this value to decide which field a change goes to.
        picking = what;
        binding.rlPicker.setVisibility(View.VISIBLE);
        binding.datePicker.setVisibility(what == 0 ? View.VISIBLE : View.GONE);
        binding.timePicker.setVisibility(what == 0 ? View.GONE : View.VISIBLE);
        binding.rbStarttime.setSelected(what == 1);
        binding.rbEndtime.setSelected(what == 2);
        binding.tvWhich.setText(what == 0 ? R.string.play_date : what == 1 ? R.string.play_start : R.string.play_end);
        if (what != 0) {
            // The time picker starts at the current value; for the end, the seconds part is
            // ignored.
            String[] time = (what == 1 ? start : end).split(":");
            binding.timePicker.setHour(Integer.parseInt(time[0]));
            binding.timePicker.setMinute(Integer.parseInt(time[1]));
        }
    }

    private void addDays(int days) {
        // Calendar.add carries over into the month and year, so one day back from the 1st gives
        // the last day of the previous month.
        day.add(Calendar.DAY_OF_MONTH, days);
        // Keeps the date picker in step with the arrows.
        binding.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        show();
    }

    @Override
    public void setListener() {
        // The picker gets the current selection and mode, and its answer comes back with
        // PICK_CHANNELS.
        binding.deviceRlSelectChannels.setOnClickListener(v -> startActivityForResult(SelectChannelActivity.class, PICK_CHANNELS, intent -> intent
                .putExtra("choiceMode", choiceMode).putExtra("isFromPlayback", true).putExtra("isPicMode", picMode)
                .putParcelableArrayListExtra("selectDevs", channels)));
        binding.playbackRlSearchDate.setOnClickListener(v -> pick(0));
        binding.deviceRlStartTime.setOnClickListener(v -> pick(1));
        binding.deviceRlEndTime.setOnClickListener(v -> pick(2));
        binding.rbStarttime.setOnClickListener(v -> pick(1));
        binding.rbEndtime.setOnClickListener(v -> pick(2));
        binding.ivLeftIndicator.setOnClickListener(v -> addDays(-1));
        binding.ivRightIndicator.setOnClickListener(v -> addDays(1));
        // Closing the panel restores nothing, because the listeners have already stored each
        // change.
        binding.tvLeft.setOnClickListener(v -> binding.rlPicker.setVisibility(View.GONE));
        // The date picker starts at the loaded day, and each change writes back into day. Both
        // sides use zero-based months.
        binding.datePicker.init(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), (view, y, m, d) -> {
            day.set(y, m, d);
            show();
        });
        binding.timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            String time = String.format(Locale.US, "%02d:%02d", hour, minute);
            if (picking == 1) {
                start = time;
            } else {
                // The end gets ":59" so that it covers its whole last minute, e.g. 18:30 becomes
                // "18:30:59".
                end = time + ":59";
            }
            show();
        });
        // Maps the checked button's id back to its type; an id not in TYPE_IDS leaves fileType
        // unchanged.
        binding.llTypes.getRoot().setOnCheckedChangeListener((group, id) -> {
            for (int i = 0; i < TYPE_IDS.length; i++) {
                if (TYPE_IDS[i] == id) {
                    fileType = TYPES[i];
                }
            }
        });
        binding.playbackRlStream.setOnClickListener(v -> {
            // Switches between 1 and 2; any other starting value becomes 1.
            stream = stream == 1 ? 2 : 1;
            show();
        });
        binding.toPlayback.setOnClickListener(v -> search());
    }

    private void search() {
        // With no channel chosen, a message is shown and the page stays open.
        if (channels.isEmpty()) {
            showMessage(R.string.play_choose_channels);
            return;
        }
        // Both times use the same day: searchDate is "yyyy-MM-dd HH:mm" and endTime is "yyyy-MM-dd
        // HH:mm:ss".
        Intent data = new Intent()
                .putParcelableArrayListExtra("selectedDevices", channels)
                .putExtra("searchDate", dayText() + " " + start)
                .putExtra("endTime", dayText() + " " + end)
                .putExtra("fileType", fileType)
                .putExtra("searchStream", stream);
        // Only ChoiceMode.SINGLE gives 201; every other mode, including null, gives 200.
        setResult(choiceMode == ChoiceMode.SINGLE ? 201 : 200, data);
        finish();
    }

    @Override
    public void processLogic() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without "selectedDevices", including one with null data, keeps the earlier
        // channels.
        if (requestCode == PICK_CHANNELS && data != null && data.hasExtra("selectedDevices")) {
            channels = data.getParcelableArrayListExtra("selectedDevices");
            show();
        }
    }
}
