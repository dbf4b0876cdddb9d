package com.dalvafen.bussiness.device.base;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.battery.Battery;
import com.dalvafen.bussiness.device.common.CamProperty;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventDispatchEntry;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.talk.Talk;
import com.dalvafen.bussiness.device.talk.TalkSession;
import com.dalvafen.bussiness.listener.CommandResultListener;

/**
 * 监控设备通道，支持单独在一个通道上进行连接、断开，操作播放、发送数据等
 *
 */
public abstract class MonitorCamera {

    /**
     * 通道的一些属性
     */
    private CamProperty mProperty;

    /**
     * 该通道所在的设备
     */
    private MonitorDevice mParentDevice;
    /**
     * Set only through bindCloudEvent. It is null until that is called.
     */
    protected Events mCloudEvent; // 云服务
    /**
     * 获取设备历史事件(该接口不同类型设备实现不同逻辑)
     */
    protected Events mEvents;
    /**
     * 对讲接口(实现该接口必须同时具有两路音频流与一路图像流)
     */
    protected Talk mTalk;
    /**
     * 电池电量(低电模式下)
     */
    protected Battery mBattery;
    /**
     * 云台对象
     */
    protected PTZ mPTZ;

    /**
     * Creates a fresh property holding only the channel. Other fields keep CamProperty's defaults.
     */
    public MonitorCamera(int channel) {
        this.mProperty = new CamProperty();
        this.mProperty.channel = channel;
    }

    /**
     * Keeps the given property object itself rather than a new one, so changes made by the caller
     * through that reference show up here.
     */
    public MonitorCamera(CamProperty property) {
        this.mProperty = property;
    }

    /**
     * 绑定到一个设备
     *
     * @param parentDevice 所属设备
     */
    public final void bind(MonitorDevice parentDevice) {
        // Only sets the back-reference. The camera is not added to the device's camera list; use
        // MonitorDevice.addCamera for that.
        mParentDevice = parentDevice;
    }

    public final void unbind() {
        // After this call, getConnectKey and getConnector return null. Most operations below will
        // then throw.
        mParentDevice = null;
    }

    /**
     * 获取连接唯一key
     *
     * @return 连接key，未绑定设备时为null
     */
    public String getConnectKey() {
        // An unbound camera yields null. Callers that forward this key should expect null after
        // unbind().
        if (null == mParentDevice) {
            return null;
        }
        return mParentDevice.getConnectKey();
    }

    /**
     * 获取连接认证码
     *
     * @return 认证码
     */
    public String getVerify() {
        // Requires a bound parent device. Unlike getConnectKey and getConnector, there is no null
        // check here, so calling this on an unbound camera throws a NullPointerException.
        return mParentDevice.getVerify(false);
    }

    /**
     * 获取连接器
     *
     * @return 连接器，未绑定设备时为null
     */
    public Connector getConnector() {
        if (null != mParentDevice) {
            return mParentDevice.getConnector();
        }
        return null;
    }

    public final int getChannel() {
        return mProperty.channel;
    }

    /**
     * 注册事件监听器
     *
     * @param entry 事件监听器，用于接收当前通道的事件回调
     */
    public final void registerEntry(DeviceEventDispatchEntry entry) {
        // Requires a bound parent device with a non-null connector. Only unregisterEntry guards
        // against a missing connector or an empty key; this method does not.
        getConnector().register(getConnectKey(), entry);
    }

    /**
     * 注销事件监听器
     *
     * @param entry 事件监听器，用于接收当前通道的事件回调
     */
    public final void unregisterEntry(DeviceEventDispatchEntry entry) {
        Connector connector = getConnector();
        String key = getConnectKey();
        // Unregistering is skipped without error when the camera is unbound or the parent reports
        // an empty key.
        if (connector != null && !TextUtils.isEmpty(key)) {
            connector.unregister(key, entry);
        }
    }

    /**
     * 注销该通道的一个控制连接
     *
     * @param vcon 虚拟控制连接对象
     */
    public final void unregisterVconEntry(Object vcon) {
        Connector connector = getConnector();
        String key = getConnectKey();
        // Same guard as unregisterEntry. The connector and key are looked up again for the call
        // itself.
        if (connector != null && !TextUtils.isEmpty(key)) {
            getConnector().unregisterVcon(getConnectKey(), vcon);
        }
    }

    /**
     * 获取通道属性
     *
     * @return 通道属性
     */
    public final CamProperty getProperty() {
        return mProperty;
    }

    /**
     * 获取options对象
     *
     * @return options对象
     */
    public final Options getOptions() {
        // Requires a bound parent device. The Options object comes from the parent, which is
        // called with no channels, and its channel is overwritten with this camera's channel on
        // every call. Set up and use the result right away, before another camera on the same
        // device calls getOptions.
        Options options = mParentDevice.getOptions();
        options.setChannel(mProperty.channel);

        return options;
    }

    public final void bindCloudEvent(Events cloudEvents) {
        mCloudEvent = cloudEvents;
        // cloudEvents must not be null, because bindCamera is called on it right away. The events
        // object gets a back-reference to this camera.
        mCloudEvent.bindCamera(this);
    }

    public final Events getCloudEvent() {
        return mCloudEvent;
    }

    public abstract Events getEvents();

    public abstract TalkSession getTalkSession(Context context);

    public abstract Battery getBattery();

    public abstract PTZ getPTZ();

    /**
     * 当前的通道是否正在连接
     *
     * @return true-连接中
     */
    public final boolean isConnecting() {
        // All connection state queries need a bound parent. getConnector() returns null when
        // unbound, so these calls would throw.
        return getConnector().isConnecting(getConnectKey(), mProperty.channel);
    }

    /**
     * 当前的通道是否处于已连接状态
     *
     * @return true-已连接状态
     */
    public final boolean isConnected() {
        return getConnector().isConnected(getConnectKey(), mProperty.channel);
    }

    /**
     * 当前的连接是否掉线
     *
     * @return true-已掉线
     */
    public final boolean isOffline() {
        return getConnector().isOffline(getConnectKey(), mProperty.channel);
    }

    /**
     * 当前的连接是否断开
     *
     * @return true-已断开
     */
    public final boolean isDisconnected() {
        return getConnector().isDisconnected(getConnectKey(), mProperty.channel);
    }

    /**
     * 当前的连接是否鉴权失败
     *
     * @return true-鉴权失败
     */
    public final boolean isAuthFailed() {
        // Same query as the others but goes through getChannel(), which reads the same
        // mProperty.channel.
        return getConnector().isAuthFailed(getConnectKey(), getChannel());
    }

    /**
     * 连接到当前通道
     *
     * @return 返回连接结果
     */
    public final int connect() {
        // Checks run in order: "connecting" returns -5012 first, then "already connected" returns
        // -5013. These match the codes listed for MonitorDevice.connect(int...). Only when both
        // checks pass is a real connect attempted.
        if (isConnecting()) {
            return -5012;
        }
        if (isConnected()) {
            return -5013;
        }
        // Passes the parent's master key and its total channel count along with this camera's
        // channel. The count is the size of the parent's camera list when connect is called.
        return getConnector().connect(getParentDevice().getProperty().getMasterKey(), getConnectKey(), getVerify(),
                getParentDevice().getChannelCount(), mProperty.channel, null);
    }

    /**
     * 断开当前通道
     */
    public final void disconnect() {
        getConnector().disconnect(getConnectKey(), mProperty.channel, null);
    }

    /**
     * 获取通道的一个码流数据，播放时默认打开播放码流
     *
     * @param stream 码流类型，<br>1-低码流；2-默认码流；3-高码流；
     * @return 返回码流获取结果
     * @see Connector#STREAM_LOW
     * @see Connector#STREAM_NORMAL
     * @see Connector#STREAM_HD
     */
    public final int openStream(int stream) {
        return openStream(stream, 1);
    }

    /**
     * 获取通道的一个码流数据
     *
     * @param stream 码流类型，<br>1-低码流；2-默认码流；3-高码流；<br>
     * @param flag   码流标志，bit(0)=1表示播放码流；<br>
     *               bit(1)=1表示对讲码流;<br>
     *               bit(2)=1表示下载码流;<br>
     *               bit(3)=0表示需要音频,=1表示不需要音频;<br>
     *               其他位预留，默认为0;
     * @return 返回码流获取结果
     * @see Connector#STREAM_LOW
     * @see Connector#STREAM_NORMAL
     * @see Connector#STREAM_HD
     */
    public final int openStream(int stream, int flag) {
        return getConnector().openStream(getConnectKey(), stream, mProperty.channel, flag, null);
    }

    /**
     * 关闭通道码流数据
     *
     * @param stream 码流类型，1-低码流；2-默认码流；3-高码流；
     * @return 返回关闭码流结果码
     * @see Connector#STREAM_LOW
     * @see Connector#STREAM_NORMAL
     * @see Connector#STREAM_HD
     */
    public final int closeStream(int stream) {
        return getConnector().closeStream(getConnectKey(), stream, mProperty.channel, null);
    }

    /**
     * 查询指定时间范围的回放录像数据
     *
     * @param begin    查询起始时间，UTC时间戳（单位：秒）
     * @param end      查询结束时间，UTC时间戳（单位：秒）
     * @param eventTag 录像类型: 0-定时和移动;<br>1-移动; 2-告警; 3-定时;
     * @param cmdData  传入的查询参数，可用于匹配查询结果
     * @param listener 通信结果回调
     * @return 返回命令发送结果
     */
    public final int searchRecord(int begin, int end, int eventTag, Object cmdData,
                                  CommandResultListener listener) {
        return getConnector().searchRecord(getConnectKey(), begin, end, mProperty.channel, eventTag, cmdData, listener);
    }

    /**
     * 查询指定时间范围的分页回放录像数据
     *
     * @param begin      查询起始时间，UTC时间戳（单位：秒）
     * @param end        查询结束时间，UTC时间戳（单位：秒）
     * @param eventTag   录像类型: 0-定时和移动;<br>1-移动; 2-告警; 3-定时;
     * @param pageSize   每页大小
     * @param pageNumber 请求第几页数据
     * @param cmdData    传入的查询参数，可用于匹配查询结果
     * @return 返回命令发送结果
     */
    public final int searchRecordPage(int begin, int end, int eventTag, int pageSize,
                                      int pageNumber, Object cmdData) {
        // Needs a bound parent, because the master key is read from the parent's property.
        return getConnector().searchRecordPage(getParentDevice().getProperty().getMasterKey(),getConnectKey(),
                begin, end, mProperty.channel, eventTag, pageSize, pageNumber, cmdData);
    }

    /**
     * 开始回放指定录像
     *
     * @param file 文件名（录像时间戳）
     * @return 返回命令发送结果
     */
    public final int startPlayback(int file) {
        return startPlayback(file, mProperty.channel);
    }

    /**
     * 开始回放指定录像
     *
     * @param file 文件名（录像时间戳）
     * @param flag 标志位，保留
     * @return 返回命令发送结果
     */
    public final int startPlayback(int file, int flag) {
        return getConnector().startPlayback(getConnectKey(), file, mProperty.channel, flag, null);
    }

    /**
     * 停止回放内容
     *
     * @return 返回命令发送结果
     */
    public final int stopPlayback() {
        return getConnector().stopPlayback(getConnectKey(), mProperty.channel, null);
    }

    /**
     * 暂停回放内容
     *
     * @return 返回命令发送结果
     */
    public final int pausePlayback() {
        return getConnector().pausePlayback(getConnectKey(), mProperty.channel, null);
    }

    /**
     * 恢复回放内容
     *
     * @return 返回命令发送结果
     */
    public final int resumePlayback() {
        return getConnector().resumePlayback(getConnectKey(), mProperty.channel, null);
    }

    /**
     * 开始下载录像
     *
     * @param startUTC 录像开始时间（UTC时间戳，单位：秒）
     * @param endUTC   录像结束时间（UTC时间戳，单位：秒）
     * @param filePath 下载文件存储路径
     * @param recType  录像类别
     * @return 返回操作结果
     */
    public int startBackup(int startUTC, int endUTC, String filePath, int recType) {
        return getConnector().startBackup(getConnectKey(), startUTC, endUTC, filePath,
                recType, mProperty.channel);
    }

    /**
     * 停止下载录像
     *
     * @param flag 标志位
     * @return 返回操作结果
     */
    public int stopBackup(int flag) {
        return getConnector().stopBackup(getConnectKey(), flag, mProperty.channel);
    }

    /**
     * 向通道发送指令数据
     *
     * @param cmdStr   命令字，不可为空
     * @param res      命令结果，可为空，由API赋值返回
     * @param listener 命令回调监听器，API有特殊处理，如|SpecialListener，其他情况请传null
     * @return 返回命令发送结果
     */
    public final int sendData(String cmdStr, Object res, CommandResultListener listener) {
        // Like connect and searchRecordPage, this overload also passes the parent's master key, so
        // it needs a bound parent with a property.
        return getConnector().sendData(getParentDevice().getProperty().getMasterKey(), getConnectKey(), cmdStr, mProperty.channel, res, listener);
    }

    /**
     * 设置设备数据
     *
     * @param cmdStr   命令字，不可为空
     * @param res      命令结果，可为空，由API赋值返回
     * @param listener 命令回调监听器，API有特殊处理，如|SpecialListener，其他情况请传null
     * @return 返回命令发送结果
     */
    public final int sendSettingData(String cmdStr, Object res, CommandResultListener listener) {
        return getConnector().sendSettingData(getConnectKey(), cmdStr, mProperty.channel, res, listener);
    }

    /**
     * 向设备发送透传指令数据
     *
     * @param mmtp    mmtp指令头部
     * @param command 指令内容，若包含不可见二进制则需要进行base64编码
     * @param res     命令结果，可为空，由API赋值返回
     * @return 返回命令发送结果
     */
    public final int sendData(int[] mmtp, byte[] command, Object res) {
        return getConnector().sendData(getConnectKey(), mmtp, command, mProperty.channel, res);
    }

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
     * @return 返回命令发送结果
     */
    public final int sendAudioPacket(byte[] data, int offset, long pts, String codec,
                                     int rate, int bps, int channels, float preGain) {
        return getConnector().sendAudioPacket(getConnectKey(), data, offset, pts, codec, rate, bps, channels, preGain, mProperty.channel);
    }

    /**
     * 云台控制
     *
     * @param command  控制命令
     * @param fSpeed   云台垂直方向旋转速度（合法范围0~+100，0代表速度不变）
     * @param pSpeed   云台平行方向旋转速度（合法范围0~+100，0代表速度不变）
     * @param reserved 保留
     * @return 返回控制结果
     */
    public final int ptzControl(int command, int fSpeed, int pSpeed, int reserved) {
        return getConnector().ptzControl(getConnectKey(), command, fSpeed, pSpeed, reserved, mProperty.channel);
    }

    /**
     * 抓图
     *
     * @param filePath 抓图文件存储路径
     * @param width    抓图输出宽度
     * @param height   抓图输出高度
     * @return 返回操作结果
     */
    public final int startCaptureImage(String filePath, int width, int height) {
        return getConnector().startCaptureImage(getConnectKey(), filePath, width, height, mProperty.channel);
    }

    /**
     * 结束抓图操作
     *
     * @param type 结束类型
     * @return 返回操作结果
     */
    public final int cancelCaptureImage(int type) {
        return getConnector().cancelCaptureImage(getConnectKey(), type, mProperty.channel);
    }

    /**
     * 开始录像
     *
     * @param filePath 录制文件存储路径，文件格式为MP4
     * @return 返回非0表示录像开始失败
     */
    public final int startRecord(String filePath) {
        return getConnector().startRecord(getConnectKey(), filePath, mProperty.channel);
    }

    /**
     * 结束录像
     *
     * @return 返回录像结果
     */
    public final int stopRecord() {
        return getConnector().stopRecord(getConnectKey(), mProperty.channel);
    }

    /**
     * 向设备通道传入时区设置
     *
     * @param offset 时区偏移量
     * @return 返回操作结果 0-成功，其他-失败
     */
    public final int setTimezone(int offset) {
        return getConnector().setTimezone(getConnectKey(), offset, mProperty.channel);
    }

    /**
     * 设置OSD时间格式
     *
     * @param format 设置时间格式
     * @return 返回操作结果
     */
    public final int setOSDFormat(int format) {
        return getConnector().setOSDFormat(getConnectKey(), format, mProperty.channel);
    }

    /**
     * 设置是否启用硬件解码
     *
     * @param enable 硬件解码开关
     * @return 返回操作结果
     */
    public final boolean enableHardwareDecoder(boolean enable, int width, int height) {
        return getConnector().enableHardwareDecoder(getConnectKey(), enable, width, height, mProperty.channel);
    }

    /**
     * 是否仅解码IFrame(仅快进快退下有效)
     *
     * @param enable 开关
     * @return int
     */
    public final int enableDecodeIFrameOnly(boolean enable) {
        return getConnector().enableDecodeIFrameOnly(getConnectKey(), enable, mProperty.channel);
    }

    /**
     * 获取连接上下文句柄
     *
     * @return 连接上下文句柄
     */
    public final long getConnectionContext() {
        return getConnector().getConnectionContext(getConnectKey(), mProperty.channel);
    }

    /**
     * 获取当前的码流速度，单位KB/s
     *
     * @return 当前码流速度
     */
    public final int getStreamSpeed() {
        return getConnector().getStreamSpeed(getConnectKey(), mProperty.channel);
    }

    /**
     * 获取该通道所在父设备
     *
     * @return 父设备
     */
    public final MonitorDevice getParentDevice() {
        return mParentDevice;
    }
}
