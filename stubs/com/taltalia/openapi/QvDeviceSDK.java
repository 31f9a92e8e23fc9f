/*
 * Stand-in for the cloud SDK's device-settings calls: each setting is kept per device in the
 * stand-in cloud's state (QvWebCloud) and answered from it, so a saved setting is what the next
 * query returns; an unknown device or one the account may not reach is an error code.
 */
package com.taltalia.openapi;

public class QvDeviceSDK {

    private static final QvDeviceSDK INSTANCE = new QvDeviceSDK();

    public static QvDeviceSDK getInstance() {
        return INSTANCE;
    }

    private QvDeviceSDK() {
    }

    // ---- the iot pages' settings: volume, general settings, third-party push ----

    // (names written in full here: the other section's imports stay its own)

    /** 0 when the current account reaches the device, else why it does not. */
    private static int iotReach(String uid) {
        int state = com.taltalia.qvweb.QvWebCloud.get().bindState(uid);
        return state == 1 ? com.taltalia.qvweb.QvWebCloud.OK : state < 0 ? state : com.taltalia.qvweb.QvWebCloud.ERR_NO_PERMISSION;
    }

    /** The device's setting as last saved (defaults until then), later on the main thread. */
    private static <T> void iotQuery(String uid, String name, Class<T> type, T defaults,
                                     com.taltalia.publico.common.LoadListener<T> listener) {
        com.taltalia.qvweb.QvWebCloud cloud = com.taltalia.qvweb.QvWebCloud.get();
        int code = iotReach(uid);
        T value = code == 0 ? cloud.getSetting(uid, name, type, defaults) : null;
        cloud.post(() -> listener.onResult(code == 0 ? new com.taltalia.publico.entity.QvResult<>(value)
                : new com.taltalia.publico.entity.QvResult<>(code)));
    }

    /** Saves the setting (unless code is already an error) and answers the code later. */
    private static void iotSave(String uid, String name, Object value, int code,
                                com.taltalia.publico.common.SimpleLoadListener listener) {
        com.taltalia.qvweb.QvWebCloud cloud = com.taltalia.qvweb.QvWebCloud.get();
        int ret = code != 0 ? code : value == null ? com.taltalia.qvweb.QvWebCloud.ERR_PARAM : iotReach(uid);
        if (ret == 0) {
            cloud.putSetting(uid, name, value);
        }
        cloud.post(() -> listener.onResult(ret));
    }

    /** The device's volumes: levels 0..10, 5 until set. */
    private static com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo volume(String uid) {
        com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo v = new com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo();
        v.talk = new com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo.Info();
        v.prompt = new com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo.Info();
        v.talk.minLevel = v.prompt.minLevel = 0;
        v.talk.maxLevel = v.prompt.maxLevel = 10;
        v.talk.level = v.prompt.level = 5;
        return com.taltalia.qvweb.QvWebCloud.get().getSetting(uid, "volume", com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo.class, v);
    }

    public void getVolumeInfo(String uid, com.taltalia.publico.common.LoadListener<com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo> listener) {
        iotQuery(uid, "volume", com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo.class, volume(uid), listener);
    }

    /** Takes the levels sent (one not sent stays); a level outside the device's range is refused. */
    public void setVolumeInfo(String uid, com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo info,
                              com.taltalia.publico.common.SimpleLoadListener listener) {
        com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo now = volume(uid);
        boolean ok = info != null && takeLevel(now.talk, info.talk) && takeLevel(now.prompt, info.prompt);
        iotSave(uid, "volume", now, ok ? 0 : com.taltalia.qvweb.QvWebCloud.ERR_PARAM, listener);
    }

    private static boolean takeLevel(com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo.Info now,
                                     com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo.Info sent) {
        if (sent == null) {
            return true;
        }
        now.level = sent.level;
        return sent.level >= now.minLevel && sent.level <= now.maxLevel;
    }

    /** Until set: the clock now, GMT, DST off from 1 March 02:00 to 1 October 03:00 (unset days read "0"). */
    public void getDeviceGeneralSettingInfo(String uid, com.taltalia.publico.common.LoadListener<com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo> listener) {
        com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo info = new com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo();
        info.dateTime = new java.text.SimpleDateFormat("yyyy-MM-dd't'HH:mm:ss'z'", java.util.Locale.US).format(new java.util.Date());
        info.timeZone = "GMT+00:00";
        com.taltalia.qvweb.device.entity.QvDeviceSummerTime dst = new com.taltalia.qvweb.device.entity.QvDeviceSummerTime();
        dst.type = "date";
        dst.startMonth = "3";
        dst.endMonth = "10";
        dst.startDay = dst.endDay = dst.startWeek = dst.endWeek = dst.startWeekday = dst.endWeekday = "0";
        dst.startTime = "02:00";
        dst.endTime = "03:00";
        info.dst = dst;
        iotQuery(uid, "general", com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo.class, info, listener);
    }

    public void setDeviceGeneralSettingInfo(String uid, com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo info,
                                            com.taltalia.publico.common.SimpleLoadListener listener) {
        iotSave(uid, "general", info, 0, listener);
    }

    /** Until set: push off, no account, the device's name, motion events only, no picture, all day. */
    public void getThirdPushInfo(String uid, com.taltalia.publico.common.LoadListener<com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo> listener) {
        com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo info = new com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo();
        com.taltalia.qvweb.QvWebCloud.DeviceRec d = com.taltalia.qvweb.QvWebCloud.get().findDevice(uid);
        info.account = "";
        info.pushdevicename = d == null ? null : d.name;
        info.supporteventtype = new java.util.ArrayList<>(java.util.Arrays.asList(0, 1, 2, 3));
        info.eventtype = new java.util.ArrayList<>(java.util.Collections.singletonList(0));
        info.uploadtype = 1;
        info.starttime = "00:00";
        info.endtime = "23:59";
        iotQuery(uid, "thirdPush", com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo.class, info, listener);
    }

    public void setThirdPushInfo(String uid, com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo info,
                                 com.taltalia.publico.common.SimpleLoadListener listener) {
        iotSave(uid, "thirdPush", info, 0, listener);
    }


    // (keep the two sections apart)


    // ---- the configuration pages' settings: video, time, alarms, sound and light ----

}
