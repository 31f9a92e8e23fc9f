/*
 * Stand-in for the cloud SDK's sharing calls: shares between accounts, kept per device and account
 * in the stand-in cloud's state (QvWebCloud), and answered from it.
 */
package com.taltalia.openapi;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.QvWebCloud;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class QvShareSDK {

    private static final QvShareSDK INSTANCE = new QvShareSDK();

    public static QvShareSDK getInstance() {
        return INSTANCE;
    }

    private QvShareSDK() {
    }

    private static QvUser toUser(QvWebCloud.ShareRec rec, String account) {
        return new QvUser(account, rec.memoName, rec.shareMode, new ArrayList<>(rec.channels), rec.status);
    }

    /** The owner's check: 0, or why the current account may not manage the device's shares. */
    private static int checkOwner(QvWebCloud cloud, String uid) {
        if (cloud.currentAccount() == null) {
            return QvWebCloud.ERR_NOT_LOGIN;
        }
        QvWebCloud.DeviceRec d = cloud.findDevice(uid);
        if (d == null) {
            return QvWebCloud.ERR_DEVICE_NOT_EXIST;
        }
        return cloud.currentAccount().equalsIgnoreCase(d.owner) ? QvWebCloud.OK : QvWebCloud.ERR_NO_PERMISSION;
    }

    private static QvWebCloud.ShareRec find(QvWebCloud cloud, String uid, String account) {
        for (QvWebCloud.ShareRec rec : cloud.state().shares) {
            if (rec.uid.equals(uid) && rec.account.equalsIgnoreCase(account)) {
                return rec;
            }
        }
        return null;
    }

    /** The accounts the device is shared with (offered, accepted or refused). */
    public void queryDeviceShareUsers(String uid, LoadListener<List<QvUser>> listener) {
        QvWebCloud cloud = QvWebCloud.get();
        int code = checkOwner(cloud, uid);
        List<QvUser> users = new ArrayList<>();
        if (code == 0) {
            for (QvWebCloud.ShareRec rec : cloud.state().shares) {
                if (rec.uid.equals(uid)) {
                    users.add(toUser(rec, rec.account));
                }
            }
        }
        cloud.post(() -> listener.onResult(code == 0 ? new QvResult<>(users) : new QvResult<>(code)));
    }

    /**
     * Offers the device to an account, or changes what an existing share gives it; a changed
     * share is offered again.
     */
    public void shareDevice(String uid, String account, String shareMode, List<Integer> channels, SimpleLoadListener listener) {
        QvWebCloud cloud = QvWebCloud.get();
        int code = checkOwner(cloud, uid);
        if (code == 0 && cloud.findAccount(account) == null) {
            code = QvWebCloud.ERR_ACCOUNT_NOT_EXIST;
        } else if (code == 0 && account.equalsIgnoreCase(cloud.currentAccount())) {
            code = QvWebCloud.ERR_PARAM;
        }
        if (code == 0) {
            QvWebCloud.ShareRec rec = find(cloud, uid, account);
            if (rec == null) {
                rec = new QvWebCloud.ShareRec();
                rec.uid = uid;
                rec.owner = cloud.currentAccount();
                rec.account = cloud.findAccount(account).account;
                rec.memoName = "";
                cloud.state().shares.add(rec);
            }
            rec.shareMode = shareMode;
            rec.channels = channels == null ? new ArrayList<>() : new ArrayList<>(channels);
            rec.status = 0;
        }
        int result = code;
        cloud.post(() -> listener.onResult(result));
    }

    /** The owner's default channels for new shares of sub devices (null: all channels). */
    public void getDefaultShareChannels(String uid, LoadListener<List<Integer>> listener) {
        QvWebCloud cloud = QvWebCloud.get();
        int code = checkOwner(cloud, uid);
        List<Integer> channels = code == 0 ? cloud.findDevice(uid).defaultShareChannels : null;
        cloud.post(() -> listener.onResult(code == 0 ? new QvResult<>(channels) : new QvResult<>(code)));
    }

    public void setDefaultShareChannels(String uid, List<Integer> channels, SimpleLoadListener listener) {
        QvWebCloud cloud = QvWebCloud.get();
        int code = checkOwner(cloud, uid);
        if (code == 0) {
            cloud.findDevice(uid).defaultShareChannels = new ArrayList<>(channels);
        }
        cloud.post(() -> listener.onResult(code));
    }

    public void modifyShareRemark(String uid, String account, String memoName, SimpleLoadListener listener) {
        onOwnShare(uid, account, rec -> rec.memoName = memoName, listener);
    }

    public void cancelShare(String uid, String account, SimpleLoadListener listener) {
        onOwnShare(uid, account, rec -> QvWebCloud.get().state().shares.remove(rec), listener);
    }

    /** Changes the share of the current account's device with the account, if there is one. */
    private static void onOwnShare(String uid, String account, Consumer<QvWebCloud.ShareRec> change, SimpleLoadListener listener) {
        QvWebCloud cloud = QvWebCloud.get();
        int code = checkOwner(cloud, uid);
        QvWebCloud.ShareRec rec = code == 0 ? find(cloud, uid, account) : null;
        if (code == 0 && rec == null) {
            code = QvWebCloud.ERR_ACCOUNT_NOT_EXIST;
        } else if (rec != null) {
            change.accept(rec);
        }
        int result = code;
        cloud.post(() -> listener.onResult(result));
    }

    /** The shares offered to the current account: each device id with the account that offers it. */
    public void queryShareToMe(LoadListener<Map<String, List<QvUser>>> listener) {
        QvWebCloud cloud = QvWebCloud.get();
        String me = cloud.currentAccount();
        Map<String, List<QvUser>> offers = new LinkedHashMap<>();
        if (me != null) {
            for (QvWebCloud.ShareRec rec : cloud.state().shares) {
                if (rec.account.equalsIgnoreCase(me) && rec.status == 0) {
                    offers.computeIfAbsent(rec.uid, k -> new ArrayList<>()).add(toUser(rec, rec.owner));
                }
            }
        }
        cloud.post(() -> listener.onResult(me == null ? new QvResult<>(QvWebCloud.ERR_NOT_LOGIN) : new QvResult<>(offers)));
    }

    /** Accepts (1) or refuses (2) the share of the device offered to the current account. */
    public void deviceAuditShare(String uid, String memo, int status, boolean autoClosePush, SimpleLoadListener listener) {
        QvWebCloud cloud = QvWebCloud.get();
        QvWebCloud.ShareRec rec = cloud.currentAccount() == null ? null : find(cloud, uid, cloud.currentAccount());
        int code;
        if (cloud.currentAccount() == null) {
            code = QvWebCloud.ERR_NOT_LOGIN;
        } else if (rec == null) {
            code = QvWebCloud.ERR_DEVICE_NOT_EXIST;
        } else if (status != 1 && status != 2) {
            code = QvWebCloud.ERR_PARAM;
        } else {
            rec.status = status;
            code = QvWebCloud.OK;
        }
        cloud.post(() -> listener.onResult(code));
    }
}
