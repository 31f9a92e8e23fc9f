/*
 * Stand-in for the cloud SDK's device-settings calls: each setting is kept per device in the
 * stand-in cloud's state (QvWebCloud) and answered from it, so a saved setting is what the next
 * query returns; an unknown device or one the account may not reach is an error code.
 */
package com.taltalia.openapi;

import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvweb.QvWebCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.openapitdk.bean.response.QvDeviceVersionReleaseNotesRes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public class QvDeviceSDK {

    private static final QvDeviceSDK INSTANCE = new QvDeviceSDK();

    public static QvDeviceSDK getInstance() {
        return INSTANCE;
    }

    private QvDeviceSDK() {
    }

    // ---- the iot pages' settings: volume, general settings, third-party push ----

    // (names written in full here: the other section's imports stay its own)

    /** The device's setting as last saved (defaults until then), later on the main thread. */
    private static <T> void iotQuery(String uid, String name, Class<T> type, T defaults,
                                     com.taltalia.publico.common.LoadListener<T> listener) {
        settingsAnswer(uid, listener, d -> new com.taltalia.publico.entity.QvResult<>(setting(uid, name, type, defaults)));
    }

    /** Saves the setting (unless code is already an error) and answers the code later. */
    private static void iotSave(String uid, String name, Object value, int code,
                                com.taltalia.publico.common.SimpleLoadListener listener) {
        int refused = code != 0 ? code : value == null ? com.taltalia.qvweb.QvWebCloud.ERR_PARAM : 0;
        if (refused != 0) {
            com.taltalia.qvweb.QvWebCloud.get().post(() -> listener.onResult(refused));
            return;
        }
        settingsSave(uid, listener, d -> putSetting(uid, name, value));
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

    /** 0, or why the current account cannot reach the device's settings now. */
    private static int reachSettings(String uid) {
        QvResult<List<QvWebCloud.DeviceRec>> mine = QvWebCloud.get().devices();
        if (!mine.retSuccess()) {
            return mine.getCode();
        }
        for (QvWebCloud.DeviceRec d : mine.getResult()) {
            if (d.uid.equals(uid)) {
                return d.online ? QvWebCloud.OK : QvWebCloud.ERR_DEVICE_OFFLINE;
            }
        }
        return QvWebCloud.get().findDevice(uid) == null ? QvWebCloud.ERR_DEVICE_NOT_EXIST : QvWebCloud.ERR_NO_PERMISSION;
    }

    /** Answers with what the query makes of the device, once the device is reached. */
    private static <T> void settingsAnswer(String uid, LoadListener<T> listener, Function<QvWebCloud.DeviceRec, QvResult<T>> query) {
        int code = reachSettings(uid);
        QvResult<T> result = code == 0 ? query.apply(QvWebCloud.get().findDevice(uid)) : new QvResult<>(code);
        QvWebCloud.get().post(() -> listener.onResult(result));
    }

    /** Answers with the code of the save, once the device is reached. */
    private static void settingsSave(String uid, SimpleLoadListener listener, ToIntFunction<QvWebCloud.DeviceRec> save) {
        int code = reachSettings(uid);
        int result = code == 0 ? save.applyAsInt(QvWebCloud.get().findDevice(uid)) : code;
        QvWebCloud.get().post(() -> listener.onResult(result));
    }

    private static boolean has(QvWebCloud.DeviceRec d, String ability) {
        return d.ability != null && Boolean.TRUE.equals(d.ability.get(ability));
    }

    private static boolean hasChannel(QvWebCloud.DeviceRec d, int channel) {
        return channel >= 1 && channel <= d.channelNum;
    }

    private static <T> T setting(String uid, String name, Class<T> type, T defaults) {
        return QvWebCloud.get().getSetting(uid, name, type, defaults);
    }

    private static int putSetting(String uid, String name, Object value) {
        QvWebCloud.get().putSetting(uid, name, value);
        return QvWebCloud.OK;
    }

    // sound and light alarm

    public void getSoundLightControlInfo(String uid, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        settingsAnswer(uid, listener, d -> {
            QvDeviceSoundLightControlInfo.ChannelInfo c = new QvDeviceSoundLightControlInfo.ChannelInfo();
            c.channel = channel;
            c.soundAndLightOneKeyCtrl = new QvDeviceSoundLightControlInfo.OneKeyCtrl();
            c.soundAndLightOneKeyCtrl.ctrlState = has(d, "supportSoundAndLightControl") ? setting(uid, "soundLight/" + channel, Integer.class, 0) : -1;
            QvDeviceSoundLightControlInfo info = new QvDeviceSoundLightControlInfo();
            info.channelList = Collections.singletonList(c);
            return new QvResult<>(info);
        });
    }

    public void setSoundLightControlInfo(String uid, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        settingsSave(uid, listener, d -> {
            for (QvDeviceSoundLightControlInfo.ChannelInfo c : info.channelList) {
                putSetting(uid, "soundLight/" + c.channel, c.soundAndLightOneKeyCtrl.ctrlState);
            }
            return QvWebCloud.OK;
        });
    }

    // system, firmware, network cards and reboot; the alarm events and the alarm voices

    public void getSystemInfo(String uid, LoadListener<QvSystemInfo> listener) {
        settingsAnswer(uid, listener, d -> {
            QvSystemInfo info = new QvSystemInfo();
            info.model = d.type;
            info.channelNum = d.channelNum;
            return new QvResult<>(info);
        });
    }

    /** The releases after the device's firmware, oldest first. */
    private static List<QvDeviceVersionReleaseNotesRes> newerReleases(QvWebCloud.DeviceRec d) {
        List<QvDeviceVersionReleaseNotesRes> releases = QvWebCloud.get().state().releaseNotes;
        int at = 0;
        for (int i = 0; i < releases.size(); i++) {
            at = releases.get(i).version.equals(d.version) ? i : at;
        }
        return releases.subList(at + 1, releases.size());
    }

    public void getUpgradeVersionInfo(String uid, LoadListener<QvDeviceLatestVersionInfo> listener) {
        settingsAnswer(uid, listener, d -> {
            QvDeviceLatestVersionInfo info = new QvDeviceLatestVersionInfo();
            List<QvDeviceVersionReleaseNotesRes> releases = QvWebCloud.get().state().releaseNotes;
            info.currentVersion = d.version != null ? d.version : releases.get(0).version;
            info.latestVersion = releases.get(releases.size() - 1).version;
            return new QvResult<>(info);
        });
    }

    public void getUpgradeStatusInfo(String uid, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        settingsAnswer(uid, listener, d -> {
            QvDeviceUpgradeStatusInfo info = new QvDeviceUpgradeStatusInfo();
            for (QvDeviceVersionReleaseNotesRes r : newerReleases(d)) {
                info.status = Math.max(info.status, r.upgradeForced ? 2 : 1);
            }
            return new QvResult<>(info);
        });
    }

    /** The network card named (all for ""): a device added by its address has that one, a cloud device takes one by DHCP. */
    public void getNetworkConfig(String uid, String param, LoadListener<List<QvNetworkConfigInfo>> listener) {
        settingsAnswer(uid, listener, d -> {
            QvNetworkConfigInfo card = new QvNetworkConfigInfo();
            card.name = "eth0";
            card.dhcp = !d.ipAdd;
            card.ip = d.ipAdd ? d.uid : null;
            List<QvNetworkConfigInfo> cards = new ArrayList<>();
            if (param.isEmpty() || param.equals(card.name)) {
                cards.add(card);
            }
            return new QvResult<>(cards);
        });
    }

    /** Counts the device's reboots. */
    public void reboot(String uid, SimpleLoadListener listener) {
        settingsSave(uid, listener, d -> putSetting(uid, "reboots", setting(uid, "reboots", Integer.class, 0) + 1));
    }

    /** Motion detection, tampering and alarm input; video loss too on a recorder (any category but the camera's, 1). */
    public void getSupportAlarmEventList(String uid, LoadListener<List<AlarmEvent>> listener) {
        settingsAnswer(uid, listener, d -> {
            List<AlarmEvent> events = new ArrayList<>();
            for (int type = 0; type < 4; type++) {
                if (type != 1 || d.category != 1) {
                    AlarmEvent event = new AlarmEvent();
                    event.type = type;
                    events.add(event);
                }
            }
            return new QvResult<>(events);
        });
    }

    /** What was last saved of a channel's setting (a new one until then), for a channel the device has. */
    private static <T> void channelSetting(String uid, int channel, String name, Class<T> type, T defaults, LoadListener<T> listener) {
        settingsAnswer(uid, listener, d -> hasChannel(d, channel)
                ? new QvResult<>(setting(uid, name + "/" + channel, type, defaults)) : new QvResult<>(QvWebCloud.ERR_PARAM));
    }

    /** The entity names no channel: the device keeps it for each of its channels. */
    private static void allChannelsSave(String uid, String name, Object info, SimpleLoadListener listener) {
        settingsSave(uid, listener, d -> {
            for (int channel = 1; channel <= d.channelNum; channel++) {
                putSetting(uid, name + "/" + channel, info);
            }
            return QvWebCloud.OK;
        });
    }

    public void getAlarmVideoLostVInfo(String uid, int channel, LoadListener<QvAlarmVideoLostVInfo> listener) {
        channelSetting(uid, channel, "videoLostV", QvAlarmVideoLostVInfo.class, new QvAlarmVideoLostVInfo(), listener);
    }

    public void setAlarmVideoLostVInfo(String uid, QvAlarmVideoLostVInfo info, SimpleLoadListener listener) {
        allChannelsSave(uid, "videoLostV", info, listener);
    }

    public void getIsSupportAlarmVoiceInfo(String uid, int channel, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
        channelSetting(uid, channel, "alarmVoiceAbility", DeviceIsSupportAlarmVoiceResp.Ability.class, new DeviceIsSupportAlarmVoiceResp.Ability(), listener);
    }

    public void queryAlarmVoiceInfo(String uid, int channel, LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        channelSetting(uid, channel, "alarmVoice", QvDeviceAlarmVoiceInfo.class, new QvDeviceAlarmVoiceInfo(), listener);
    }

    public void setAlarmVoiceInfo(String uid, QvAlarmVoiceInfo info, SimpleLoadListener listener) {
        allChannelsSave(uid, "alarmVoice", info, listener);
    }

    // clock, time zone and daylight saving time; the clock runs on from the time it was set to

    private static final String DEVICE_CLOCK = "yyyy-MM-dd't'HH:mm:ss'z'";

    private static QvDeviceGeneralSettingInfo defaultGeneralSetting() {
        QvDeviceSummerTime dst = new QvDeviceSummerTime();
        dst.type = "date";
        dst.startMonth = "3";
        dst.startDay = "25";
        dst.startWeek = "5";
        dst.startWeekday = "0";
        dst.startTime = "02:00";
        dst.endMonth = "10";
        dst.endDay = "25";
        dst.endWeek = "5";
        dst.endWeekday = "0";
        dst.endTime = "03:00";
        QvDeviceGeneralSettingInfo info = new QvDeviceGeneralSettingInfo();
        info.timeZone = "GMT+00:00";
        info.dst = dst;
        return info;
    }

    public void getDeviceGeneralSettingInfo(String uid, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        settingsAnswer(uid, listener, d -> {
            QvDeviceGeneralSettingInfo info = setting(uid, "general", QvDeviceGeneralSettingInfo.class, defaultGeneralSetting());
            long clock = System.currentTimeMillis() + setting(uid, "clockOffset", Long.class, 0L);
            info.dateTime = (new SimpleDateFormat(DEVICE_CLOCK, Locale.US).format(new Date(clock)));
            return new QvResult<>(info);
        });
    }

    public void setDeviceGeneralSettingInfo(String uid, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        settingsSave(uid, listener, d -> {
            try {
                long clock = new SimpleDateFormat(DEVICE_CLOCK, Locale.US).parse(info.dateTime).getTime();
                putSetting(uid, "clockOffset", clock - System.currentTimeMillis());
            } catch (ParseException | NullPointerException e) {
                return QvWebCloud.ERR_PARAM;
            }
            return putSetting(uid, "general", info);
        });
    }

    // alarms: alarm inputs (one for each channel), motion detection, video loss and tampering

    /** The device's alarm inputs: the one asked for, or all of them for -1. */
    public void getAlarmInputInfo(String uid, int channel, LoadListener<List<QvAlarmInputInfo>> listener) {
        settingsAnswer(uid, listener, d -> {
            List<QvAlarmInputInfo> inputs = new ArrayList<>();
            for (int id = 1; id <= d.channelNum; id++) {
                if (channel == -1 || channel == id) {
                    QvAlarmInputInfo input = new QvAlarmInputInfo();
                    input.id = id;
                    input.alarmin = new QvAlarmInputInfo.AlarmIn();
                    input.alarmin.type = "NO";
                    inputs.add(setting(uid, "alarmInput/" + id, QvAlarmInputInfo.class, input));
                }
            }
            return inputs.isEmpty() ? new QvResult<>(QvWebCloud.ERR_PARAM) : new QvResult<>(inputs);
        });
    }

    public void setAlarmInputInfo(String uid, QvAlarmInputInfo info, SimpleLoadListener listener) {
        settingsSave(uid, listener, d -> hasChannel(d, info.id) ? putSetting(uid, "alarmInput/" + info.id, info) : QvWebCloud.ERR_PARAM);
    }

    public void getMotionDetectionInfo(String uid, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        settingsAnswer(uid, listener, d -> {
            if (!hasChannel(d, channel)) {
                return new QvResult<>(QvWebCloud.ERR_PARAM);
            }
            QvAlarmMotionDetectionVInfo info = new QvAlarmMotionDetectionVInfo();
            info.channel = channel;
            info.sensitivity = 50;
            return new QvResult<>(setting(uid, "motion/" + channel, QvAlarmMotionDetectionVInfo.class, info));
        });
    }

    public void setMotionDetectionInfo(String uid, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
        settingsSave(uid, listener, d -> hasChannel(d, info.channel) ? putSetting(uid, "motion/" + info.channel, info) : QvWebCloud.ERR_PARAM);
    }

    /** type 0 video loss, 1 video tampering. */
    public void getVideoLostInfo(String uid, int channel, int type, LoadListener<QvAlarmVideoLostInfo> listener) {
        settingsAnswer(uid, listener, d -> {
            if (!hasChannel(d, channel) || type < 0 || type > 1) {
                return new QvResult<>(QvWebCloud.ERR_PARAM);
            }
            QvAlarmVideoLostInfo info = new QvAlarmVideoLostInfo();
            info.id = channel;
            if (type == 0) {
                info.videolost = new QvAlarmVideoLostInfo.VideoLost();
            } else {
                info.videoshelter = new QvAlarmVideoLostInfo.VideoShelter();
                info.videoshelter.sensitivity = 50;
            }
            return new QvResult<>(setting(uid, "videoLost/" + type + "/" + channel, QvAlarmVideoLostInfo.class, info));
        });
    }

    public void setVideoLostInfo(String uid, int type, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        settingsSave(uid, listener, d -> hasChannel(d, info.id) && type >= 0 && type <= 1
                ? putSetting(uid, "videoLost/" + type + "/" + info.id, info) : QvWebCloud.ERR_PARAM);
    }

    /** The alarm times of each weekday (0 Sunday to 6); at first 08:00-18:00 on workdays. */
    public void getAlarmSchedule(String uid, LoadListener<AlarmConfigInfo> listener) {
        settingsAnswer(uid, listener, d -> {
            List<AlarmConfigInfo.Day> days = new ArrayList<>();
            for (int week = 0; week < 7; week++) {
                ArrayList<AlarmConfigInfo.TimeSection> times = new ArrayList<>();
                if (week > 0 && week < 6) {
                    times.add(new AlarmConfigInfo.TimeSection("08:00", "18:00"));
                }
                days.add(new AlarmConfigInfo.Day(week, times));
            }
            return new QvResult<>(setting(uid, "alarmSchedule", AlarmConfigInfo.class, new AlarmConfigInfo(days)));
        });
    }

    public void setAlarmSchedule(String uid, AlarmConfigInfo info, SimpleLoadListener listener) {
        settingsSave(uid, listener, d -> putSetting(uid, "alarmSchedule", info));
    }

    // video encoding: each channel has a main and a sub stream; the bitrates follow the
    // resolution, the frame rate and the quality

    private static final String MAIN_RESOLUTIONS = "1:640x360,2:1280x720,3:1920x1080,4:2560x1440";
    private static final String SUB_RESOLUTIONS = "1:640x360,2:1280x720";

    /** The highest frame rate at a resolution ("id:widthxheight"). */
    private static int maxFps(String resolution) {
        String[] size = resolution.split(":")[1].split("x");
        return Integer.parseInt(size[0]) * Integer.parseInt(size[1]) > 1920 * 1080 ? 20 : 25;
    }

    /** The bitrate of each quality (1 to 6) at a resolution and frame rate, in kb/s. */
    private static int[] bitrates(String resolution, int fps) {
        String[] size = resolution.split(":")[1].split("x");
        int base = Integer.parseInt(size[0]) * Integer.parseInt(size[1]) / 1000 * fps / 20;
        int[] list = new int[6];
        for (int q = 1; q <= 6; q++) {
            list[q - 1] = base * q / 4;
        }
        return list;
    }

    private static String join(int[] values, int num, int den) {
        StringBuilder s = new StringBuilder();
        for (int v : values) {
            s.append(s.length() == 0 ? "" : ",").append(v * num / den);
        }
        return s.toString();
    }

    private static QvVideoConfigInfo.Option option(String value, String supported) {
        QvVideoConfigInfo.Option option = new QvVideoConfigInfo.Option();
        option.value = value;
        option.supported = supported;
        return option;
    }

    private static QvVideoConfigInfo.IntOption intOption(int value, String supported) {
        QvVideoConfigInfo.IntOption option = new QvVideoConfigInfo.IntOption();
        option.value = value;
        option.supported = supported;
        return option;
    }

    private static QvVideoConfigInfo.Stream videoStream(String resolutions, int resolution, int quality) {
        String current = resolutions.split(",")[resolution - 1];
        int fps = maxFps(current);
        String bitrates = join(bitrates(current, fps), 1, 1);
        QvVideoConfigInfo.VideoFormat f = new QvVideoConfigInfo.VideoFormat();
        f.isEnabled = true;
        f.compression = option("h264", "h264,h265");
        f.encodingcomplexity = option("mainprofile", "baseline,mainprofile,highprofile");
        f.resolution = option(current, resolutions);
        f.fps = new QvVideoConfigInfo.Fps(fps, "1:" + fps, fps);
        f.gop = intOption(2 * fps, null);
        f.quality = intOption(quality, "1,2,3,4,5,6");
        f.bitrate = intOption(bitrates(current, fps)[quality - 1], bitrates);
        f.bitratecontrol = option("vbr", "vbr,cbr");
        f.sefdefbitrate = new QvVideoConfigInfo.SefdefBitrate();
        f.sefdefbitrate.bitratemode = new QvVideoConfigInfo.BitrateMode();
        f.sefdefbitrate.bitratemode.data = new ArrayList<>();
        for (String r : resolutions.split(",")) {
            int[] b = bitrates(r, maxFps(r));
            f.sefdefbitrate.bitratemode.data.add(new QvVideoConfigInfo.Data(r.split(":")[0], join(b, 1, 2), join(b, 2, 1)));
        }
        QvVideoConfigInfo.Stream s = new QvVideoConfigInfo.Stream();
        s.videoformat = f;
        s.audioformat = new QvVideoConfigInfo.AudioFormat(false);
        s.h264plus = new QvVideoConfigInfo.H264Plus();
        return s;
    }

    private static QvVideoConfigInfo.Channel videoChannel(String uid, int channel) {
        QvVideoConfigInfo.Channel c = new QvVideoConfigInfo.Channel();
        c.id = String.valueOf(channel);
        c.mainstream = videoStream(MAIN_RESOLUTIONS, 3, 4);
        c.substream = videoStream(SUB_RESOLUTIONS, 1, 3);
        return setting(uid, "video/" + channel, QvVideoConfigInfo.Channel.class, c);
    }

    /** One channel's settings (oneChannel), or all channels'. */
    public void getVideoConfig(String uid, boolean oneChannel, String channelNo, LoadListener<QvVideoConfigInfo> listener) {
        settingsAnswer(uid, listener, d -> {
            QvVideoConfigInfo info = new QvVideoConfigInfo();
            info.channel = new ArrayList<>();
            for (int channel = 1; channel <= d.channelNum; channel++) {
                if (!oneChannel || String.valueOf(channel).equals(channelNo)) {
                    info.channel.add(videoChannel(uid, channel));
                }
            }
            return info.channel.isEmpty() ? new QvResult<>(QvWebCloud.ERR_PARAM) : new QvResult<>(info);
        });
    }

    public void setVideoConfig(String uid, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener) {
        settingsSave(uid, listener, d -> hasChannel(d, Integer.parseInt(channel.id)) ? putSetting(uid, "video/" + channel.id, channel) : QvWebCloud.ERR_PARAM);
    }

    /** kb/s that the channel's stream (1 main, 2 sub) is set to, as the player stand-in plays it. */
    public int getStreamBitrate(String uid, int channel, int stream) {
        QvVideoConfigInfo.Channel c = videoChannel(uid, channel);
        return (stream == 1 ? c.mainstream : c.substream).videoformat.bitrate.value;
    }

    /** The bitrates a stream offers at the content's resolution and frame rate. */
    public void getChannelBitrate(String uid, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        settingsAnswer(uid, listener, d -> {
            if (!hasChannel(d, content.channel) || !content.resolution.matches("\\d+:\\d+x\\d+")) {
                return new QvResult<>(QvWebCloud.ERR_PARAM);
            }
            QvChannelFpsInfo info = new QvChannelFpsInfo();
            info.bitratelist = join(bitrates(content.resolution, content.fps), 1, 1);
            return new QvResult<>(info);
        });
    }

    /** The highest frame rate of the channel at the resolution of that id. */
    public void getFpsRange(String uid, String channelNo, String resolutionId, LoadListener<Integer> listener) {
        settingsAnswer(uid, listener, d -> {
            int channel = Integer.parseInt(channelNo);
            if (hasChannel(d, channel)) {
                QvVideoConfigInfo.Channel c = videoChannel(uid, channel);
                for (String r : (c.mainstream.videoformat.resolution.supported + "," + c.substream.videoformat.resolution.supported).split(",")) {
                    if (r.startsWith(resolutionId + ":")) {
                        return new QvResult<>(Integer.valueOf(maxFps(r)));
                    }
                }
            }
            return new QvResult<>(QvWebCloud.ERR_PARAM);
        });
    }

    /** 1: the device records sound, 0: it has no microphone. */
    public void getSystemAudioAbility(String uid, LoadListener<Integer> listener) {
        settingsAnswer(uid, listener, d -> new QvResult<>(Integer.valueOf(has(d, "supportAudio") ? 1 : 0)));
    }
}
