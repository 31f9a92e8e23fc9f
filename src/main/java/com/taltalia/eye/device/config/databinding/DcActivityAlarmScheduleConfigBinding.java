/*
 * Holds typed references to the alarm schedule page's save button, week container, day option and
 * schedule text. bind looks them up by id in a fixed order and builds the binding only when all
 * four are found. The first one not found ends the search and throws NullPointerException naming
 * its resource. inflate always routes through bind.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.device.config.R;

public final class DcActivityAlarmScheduleConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout llWeeks;

  @NonNull
  public final MyOptionView ovDay;

  @NonNull
  public final TextView tvSchedule;

  /**
   * Private, so every instance comes from bind after all lookups succeeded.
   */
  private DcActivityAlarmScheduleConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave,
      @NonNull LinearLayout llWeeks,
      @NonNull MyOptionView ovDay,
      @NonNull TextView tvSchedule) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.llWeeks = llWeeks;
    this.ovDay = ovDay;
    this.tvSchedule = tvSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityAlarmScheduleConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityAlarmScheduleConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_alarm_schedule_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityAlarmScheduleConfigBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and lands on the error path, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ll_weeks;
      LinearLayout llWeeks = ViewBindings.findChildViewById(rootView, id);
      if (llWeeks == null) {
        break missingId;
      }

      id = R.id.ov_day;
      MyOptionView ovDay = ViewBindings.findChildViewById(rootView, id);
      if (ovDay == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      return new DcActivityAlarmScheduleConfigBinding((LinearLayout) rootView, btnSave, llWeeks, ovDay, tvSchedule);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
