package com.dalvafen.bussiness.device.base;

import android.support.annotation.CallSuper;
import android.util.SparseArray;

import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.common.DevProperty;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventListener;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventReceiver;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.player.APlay;
import com.dalvafen.bussiness.player.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * 监控设备基类，包含基本的连接相关操作；
 *
 */
public abstract class MonitorDevice {

    /**
     * Created lazily on the first attachPlayer call. release() sets it back to null, and a later
     * attachPlayer creates a new one.
     */
    private SparseArray<List<Player>> mAttachPlayerMap;

    private Object mExtra;

    /**
     * 设备的常用属性
     */
    protected final DevProperty mProperty;

    /**
     * 该设备的options操作对象
     */
    protected Options mOptions;

    /**
     * 通道列表
     */
    protected final List<MonitorCamera> mCameras;

    /**
     * 事件接收器
     */
    protected final DeviceEventReceiver mEventEntry = new DeviceEventReceiver(this);

    /**
     * Order matters. The builder's cameras and property are assigned first so checkParam can check
     * them, and initCamera runs only if checkParam returns null. Both are overridable calls made
     * from the constructor, so subclass field initializers have not run yet when they execute.
     */
    public MonitorDevice(MonitorDeviceBuilder builder) throws IllegalArgumentException {
        // 获取配置参数
        mCameras = builder.cameras;
        mProperty = builder.property;

        // 校验参数合法性
        String errorTip = checkParam();
        if (null != errorTip) {
            // A non-null message from checkParam aborts construction, so no device is created with
            // invalid parameters.
            throw new IllegalArgumentException(errorTip);
        }

        // 初始化通道
        initCamera();
    }

    protected abstract String checkParam();

    public abstract void initCamera();

    /**
     * 获取设备的连接器
     *
     * @return 返回设备连接器
     */
    public abstract Connector getConnector();

    /**
     * 连接该设备中所有未连接的通道
     *
     * @return 连接成功返回0; 其他-失败;
     */
    public abstract int connect(int startChannel, int endChannel);

    /**
     * 连接该设备中的指定通道
     *
     * @param channels 通道序号
     * @return 返回连接结果 0-连接成功; -5012-正在连接; -5013-已连接过; 其他-无效的通道;
     */
    public abstract int connect(int... channels);

    /**
     * 断开该设备中所有通道
     */
    public abstract void disconnect(int startChannel, int endChannel);

    /**
     * 断开该设备中的指定通道
     *
     * @param channels 通道序号
     */
    public abstract void disconnect(int... channels);

    /**
     * 取消一个控制连接
     *
     * @param vcon 虚拟控制连接对象
     */
    public abstract void cancelVcon(Object vcon);

    /**
     * 绑定一个播放器
     *
     * @param channel 通道序号
     * @param player  播放器
     */
    public final void attachPlayer(int channel, Player player) {
        if (null == mAttachPlayerMap) {
            mAttachPlayerMap = new SparseArray<>();
        }
        List<Player> players = mAttachPlayerMap.get(channel);
        if (null == players) {
            players = new ArrayList<>();
            mAttachPlayerMap.put(channel, players);
        }
        // Attaching the same player twice to one channel has no further effect. The same player
        // can still appear under several channels.
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    /**
     * 解除播放器绑定
     *
     * @param channel 通道序号
     * @param player  播放器
     */
    public final void dettachPlayer(int channel, Player player) {
        if (null != mAttachPlayerMap) {
            List<Player> players = mAttachPlayerMap.get(channel);
            if (null != players) {
                // A list that becomes empty stays in the map. This only matters for the -1
                // aggregate, which adds nothing for it.
                players.remove(player);
            }
        }
    }

    /**
     * 获取绑定在通道上的播放器
     *
     * @param channel 通道序号，-1表示所有通道
     * @return 该通道所绑定的所有播放器
     */
    public final List<Player> getAttachPlayers(int channel) {
        if (null != mAttachPlayerMap) {
            // Channel -1 merges the lists of every channel into one new list. A player attached to
            // two channels appears twice.
            if (-1 == channel) {
                List<Player> allPlayers = new ArrayList<>();
                for (int index = 0; index < mAttachPlayerMap.size(); index++) {
                    allPlayers.addAll(mAttachPlayerMap.valueAt(index));
                }
                return allPlayers;
            }
            List<Player> players = mAttachPlayerMap.get(channel);
            // Always returns a new list, never null and never the internal one. Changing the
            // result does not change the attachments.
            return null != players ? new ArrayList<>(players) : new ArrayList<Player>();
        }
        return new ArrayList<>();
    }

    /**
     * 绑定到授权连接的生命周期
     *
     * @param aPlay 播放控制
     */
    public final void bindPlayer(APlay aPlay) {
        Connector connector = getConnector();
        // With no connector, binding is silently skipped.
        if (null != connector) {
            connector.bindPlayer(aPlay);
        }
    }

    /**
     * 从授权连接生命周期中解绑
     *
     * @param aPlay 播放控制
     * @return 解绑结果，无连接器时为false
     */
    public final boolean unbindPlayer(APlay aPlay) {
        Connector connector = getConnector();
        if (null != connector) {
            return connector.unbindPlayer(aPlay);
        }
        // A missing connector is reported as false, the same result as a failed unbind.
        return false;
    }

    /**
     * 创建播放控制
     *
     * @param channel 播放频道
     * @return 播放控制
     */
    public abstract Player createLivePlayer(int channel);

    /**
     * 创建播放控制
     *
     * @param channel 播放频道
     * @return 播放控制
     */
    public abstract Player createPlaybackPlayer(int channel);

    /**
     * 从列表中移除一个通道
     *
     * @param camera 要移除的通道信息
     */
    public final void removeCamera(MonitorCamera camera) {
        if (null != mCameras && null != camera) {
            // Removes by identity or equality. Cameras after it shift down one index.
            mCameras.remove(camera);
        }
    }

    /**
     * 移除列表中的所有通道
     */
    public final void removeAllCameras() {
        if (null != mCameras) {
            // Leaves any players attached in mAttachPlayerMap in place.
            mCameras.clear();
        }
    }

    /**
     * 向列表中添加一个
     *
     * @param camera 要添加的通道信息
     */
    public final void addCamera(MonitorCamera camera) {
        // Skipped when the camera is already in the list, so a camera is never listed twice. It is
        // appended, which gives it the next index for getCamera.
        if (null != mCameras && !mCameras.contains(camera)) {
            mCameras.add(camera);
        }
    }

    /**
     * 根据通道序号获取通道信息
     *
     * @param channel 通道序号
     * @return 该设备中序号为channel的通道
     */
    public final MonitorCamera getCamera(int channel) {
        // The channel is a position in mCameras, not CamProperty.channel. After removeCamera,
        // later cameras move down one index. Out-of-range values, including negative ones, return
        // null.
        return channel >= 0 && channel < mCameras.size() ? mCameras.get(channel) : null;
    }

    /**
     * 释放资源
     */
    @CallSuper
    public void release() {
        // 释放事件接收器
        mEventEntry.release();

        // 清空播放控制
        if (null != mAttachPlayerMap) {
            // Clears the map and drops it, so getAttachPlayers returns empty lists until a player
            // is attached again.
            mAttachPlayerMap.clear();
            mAttachPlayerMap = null;
        }
    }

    /**
     * 获取设备常用属性
     *
     * @return 设备属性
     */
    public final DevProperty getProperty() {
        return mProperty;
    }

    /**
     * 注册设备事件回调
     *
     * @param listener 设备事件回调监听器
     */
    public final void registerEventCallback(DeviceEventListener listener) {
        mEventEntry.registerEventCallback(listener);
    }

    /**
     * 注销设备事件回调
     *
     * @param listener 设备事件回调监听器
     */
    public final void unregisterEventCallback(DeviceEventListener listener) {
        mEventEntry.unregisterEventCallback(listener);
    }

    /**
     * 获取连接key
     *
     * @return 连接key
     */
    public abstract String getConnectKey();

    /**
     * 获取验证码
     *
     * @return 验证码
     */
    public abstract String getVerify(boolean fresh);

    /**
     * 绑定一个Options操作实现对象
     *
     * @param channels 需要绑定的options的所有channel
     * @return Options操作对象
     */
    public abstract Options getOptions(int... channels);

    /**
     * 获取设备通道数
     *
     * @return 该设备的通道数
     */
    public final int getChannelCount() {
        // Equals the current size of the camera list, so removeCamera and addCamera change it.
        // MonitorCamera.connect sends this value.
        return mCameras.size();
    }

    /**
     * 获取指定通道在设备中的序号
     *
     * @param camera 需要查询的通道对象
     * @return 通道序号，不存在时为-1
     */
    public final int indexOf(MonitorCamera camera) {
        return mCameras.indexOf(camera);
    }

    /**
     * 指定通道是否正在连接
     *
     * @param channel 通道序号
     * @return true-连接中；通道不存在时为false
     */
    public final boolean isConnecting(int channel) {
        MonitorCamera camera = getCamera(channel);
        if (null != camera) {
            return camera.isConnecting();
        }
        return false;
    }

    /**
     * 指定通道是否已连接
     *
     * @param channel 通道序号
     * @return true-已连接；通道不存在时为false
     */
    public final boolean isConnected(int channel) {
        MonitorCamera camera = getCamera(channel);
        if (null != camera) {
            return camera.isConnected();
        }
        return false;
    }

    /**
     * 指定通道是否掉线
     *
     * @param channel 通道序号
     * @return true-已掉线；通道不存在时为true
     */
    public final boolean isOffline(int channel) {
        // A channel that is not present counts as offline. The same holds below for disconnected
        // and auth-failed, while isConnecting and isConnected return false for it.
        MonitorCamera camera = getCamera(channel);
        if (null != camera) {
            return camera.isOffline();
        }
        return true;
    }

    /**
     * 指定通道是否断开
     *
     * @param channel 通道序号
     * @return true-已断开；通道不存在时为true
     */
    public final boolean isDisconnected(int channel) {
        MonitorCamera camera = getCamera(channel);
        if (null != camera) {
            return camera.isDisconnected();
        }
        return true;
    }

    /**
     * 指定通道是否鉴权失败
     *
     * @param channel 通道序号
     * @return true-鉴权失败；通道不存在时为true
     */
    public final boolean isAuthFailed(int channel) {
        MonitorCamera camera = getCamera(channel);
        if (null != camera) {
            return camera.isAuthFailed();
        }
        return true;
    }

    /**
     * 获取指定通道连接码流数据
     *
     * @param stream  码流类型，<br>1-低码流；2-默认码流；3-高码流；<br>
     * @param channel 通道号
     * @return 返回码流获取结果
     * @see Connector#STREAM_LOW
     * @see Connector#STREAM_NORMAL
     * @see Connector#STREAM_HD
     */
    public abstract int openStream(int stream, int channel);

    /**
     * 获取指定通道连接码流数据
     *
     * @param stream  码流类型，<br>1-低码流；2-默认码流；3-高码流；<br>
     * @param flag    码流标志，bit(0)=1表示播放码流；<br>
     *                bit(1)=1表示对讲码流;<br>
     *                bit(2)=1表示下载码流;<br>
     *                bit(3)=0表示需要音频,=1表示不需要音频;<br>
     *                其他位预留，默认为0;
     * @param channel 通道号
     * @return 返回码流获取结果
     * @see Connector#STREAM_LOW
     * @see Connector#STREAM_NORMAL
     * @see Connector#STREAM_HD
     */
    public abstract int openStream(int stream, int flag, int channel);

    /**
     * 关闭通道码流数据
     *
     * @param stream  码流类型，<br>1-低码流；2-默认码流；3-高码流；<br>
     * @param channel 通道号
     * @return 返回关闭码流结果码
     * @see Connector#STREAM_LOW
     * @see Connector#STREAM_NORMAL
     * @see Connector#STREAM_HD
     */
    public abstract int closeStream(int stream, int channel);

    /**
     * 向设备传入时区设置
     *
     * @param channel 通道号
     * @param offset  时区偏移量
     * @return 返回操作结果 0-成功，其他-失败
     */
    public abstract int setTimezone(int offset, int channel);

    /**
     * 设置OSD时间格式
     *
     * @param format  设置时间格式 0-12小时; 1-24小时
     * @param channel 通道号
     * @return 返回操作结果 0-成功，其他-失败
     */
    public abstract int setOSDFormat(int format, int channel);

    /**
     * @param enable  硬件解码开关
     * @return 返回操作结果
     */
    public abstract boolean enableHardwareDecoder(boolean enable, int width, int height, int channel);

    /**
     * 是否只解码I帧数据(仅快进快退下有效)
     *
     * @param enable  开关
     * @param channel 通道号
     * @return 是否执行成功
     */
    public abstract int enableDecodeIFrameOnly(boolean enable, int channel);

    /**
     * 获取指定通道的连接上下文句柄
     *
     * @param channel 通道号
     * @return 该通道的连接上下文句柄
     */
    public abstract long getConnectionContext(int channel);

    /**
     * 获取所有通道的码流速度，单位KB/s
     *
     * @return 所有通道的总码流速度
     */
    public abstract int getAllStreamSpeed();

    /**
     * 开始播放指定录像
     *
     * @param begin   录像文件名（时间戳）
     * @param channel 通道号
     * @return 返回命令发送结果
     */
    public abstract int startPlayback(int begin, int channel);

    /**
     * 开始播放指定录像
     *
     * @param begin   录像文件名（时间戳）
     * @param flag    保留
     * @param channel 通道号
     * @return 返回命令发送结果
     */
    public abstract int startPlayback(int begin, int flag, int channel);

    /**
     * 暂停回放内容
     *
     * @param channel 通道号
     * @return 返回命令发送结果
     */
    public abstract int pausePlayback(int channel);

    /**
     * 恢复回放内容
     *
     * @param channel 通道号
     * @return 返回命令发送结果
     */
    public abstract int resumePlayback(int channel);

    /**
     * 停止当前回放
     *
     * @param channel 通道号
     * @return 返回命令发送结果
     */
    public abstract int stopPlayback(int channel);

    /**
     * 停止所有通道的回放
     *
     * @return 0
     */
    public final int stopPlayback() {
        // Stops playback on every camera in list order. Results from each camera are discarded,
        // and a camera with no bound parent will throw.
        for (MonitorCamera camera : mCameras) {
            camera.stopPlayback();
        }
        // Always returns 0, whatever each camera's stopPlayback returned.
        return 0;
    }

    /**
     * 指定通道抓图
     *
     * @param filePath 抓图文件保存的目标路径
     * @param width    抓图输出宽度
     * @param height   抓图输出高度
     * @param channel  通道号
     * @return 返回命令发送结果
     */
    public abstract int startCaptureImage(String filePath, int width, int height, int channel);

    /**
     * 结束抓图操作
     *
     * @param type    保留
     * @param channel 通道号
     * @return 返回命令发送结果
     */
    public abstract int cancelCaptureImage(int type, int channel);

    /**
     * 为指定通道开始录像
     *
     * @param filePath 录像文件保存的目标路径
     * @param channel  通道号
     * @return 返回命令发送结果
     */
    public abstract int startRecord(String filePath, int channel);

    /**
     * 为指定通道结束录像
     *
     * @param channel 通道号
     * @return 返回命令发送结果
     */
    public abstract int stopRecord(int channel);

    /**
     * 设备的播放模式
     *
     * @param mode （PLAY_MODE_DECODE , PLAY_MODE_DEMUX）
     * @return 返回操作结果 0-设置成功， 其他-无效mode
     */
    public abstract int setPlayMode(int mode);

    /**
     * 设备的发声渠道
     *
     * @param index 播放通道
     */
    public abstract void setPlayAudioIndex(int index);

    /**
     * 开始下载备份录像
     *
     * @param startUTC 录像开始时间（UTC时间戳，单位：秒）
     * @param endUTC   录像结束时间（UTC时间戳，单位：秒）
     * @param filePath 下载文件存储路径
     * @param channel  通道号
     * @param recType  录像类别
     * @return 返回操作结果
     */
    public abstract int startBackup(int startUTC, int endUTC, String filePath, int channel, int recType);

    /**
     * 停止下载或备份录像
     *
     * @param stream  码流类型，<br>1-低码流；2-默认码流；3-高码流；4-备份码流<br>
     * @param channel 通道号
     * @return 返回命令发送结果
     * @see Connector#STREAM_LOW
     * @see Connector#STREAM_NORMAL
     * @see Connector#STREAM_HD
     * @see Connector#STREAM_BKUP
     */
    public abstract int stopBackup(int stream, int channel);

    /**
     * 云台控制
     *
     * @param command  控制命令
     * @param fSpeed   云台垂直方向旋转速度（合法范围0~+100，0代表速度不变）
     * @param pSpeed   云台平行方向旋转速度（合法范围0~+100，0代表速度不变）
     * @param reserved 保留
     * @param channel  通道号
     * @return 返回操作结果
     */
    public abstract int ptzControl(int command, int fSpeed, int pSpeed, int reserved, int channel);

    /**
     * 向通道发送指令数据
     *
     * @param cmdStr   命令字，不可为空
     * @param resData  命令结果，可为空，由API赋值返回
     * @param channel  通道号
     * @param listener 命令回调监听器，API有特殊处理，如|SpecialListener，其他情况请传null
     * @return 返回命令发送结果
     */
    public abstract int sendData(String cmdStr, int channel, Object resData, CommandResultListener listener);

    /**
     * 设置设备数据
     *
     * @param cmdStr   命令字，不可为空
     * @param resData  命令结果，可为空，由API赋值返回
     * @param channel  通道号
     * @param listener 命令回调监听器，API有特殊处理，如|SpecialListener，其他情况请传null
     * @return 返回命令发送结果
     */
    public abstract int sendSettingData(String cmdStr, int channel, Object resData, CommandResultListener listener);

    /**
     * 向设备发送透传指令数据
     *
     * @param mmtp    mmtp指令头部
     * @param command 指令内容，若包含不可见二进制则需要进行base64编码
     * @param resData 命令结果，可为空，由API赋值返回
     * @param channel 通道号
     * @return 返回命令发送结果
     */
    public abstract int sendData(int[] mmtp, byte[] command, int channel, Object resData);

    /**
     * 发送音频数据包，会回传给所连接的设备
     *
     * @param data     音频数据
     * @param offset   首个数据包地址偏移
     * @param pts      当前时间戳
     * @param codec    音频编码格式
     * @param rate     音频采样率
     * @param bps      音频码率
     * @param channels 音频声道数
     * @param preGain  增益系数,不增益传1.0
     * @param channel  通道号
     * @return 返回命令发送结果
     */
    public abstract int sendAudioPacket(byte[] data, int offset, long pts,
                                        String codec, int rate, int bps, int channels, float preGain, int channel);

    public Object getExtra() {
        return mExtra;
    }

    public void setExtra(Object extra) {
        mExtra = extra;
    }
}
