package com.dalvafen.modulelist.helper.wrapper;

/**
 * 设备分享权限辅助类
 */
public class DeviceSharePermissionHelper {

    /**
     * 预览
     */
    public static final int SHARE_PREVIEW = 1;

    /**
     * 回放
     */
    public static final int SHARE_PLAYBACK = 2;

    /**
     * 下载
     */
    public static final int SHARE_DOWNLOAD = 4;

    /**
     * 设置
     */
    public static final int SHARE_SETTING = 8;

    /**
     * 值标记
     */
    private int mPermission;

    /**
     * Bit flags for a share's permissions. An mPermission of 0 means no restriction, so every check
     * passes.
     */
    public DeviceSharePermissionHelper() {
    }

    /**
     * Getter 方法
     *
     * @return 返回
     */
    public int getPermission() {
        return mPermission;
    }

    /**
     * Setter 方法
     *
     * @param permission 权限值
     */
    public void setPermission(int permission) {
        mPermission = permission;
    }

    /**
     * 启用权限
     *
     * @param permission 多个权限使用|（或）
     */
    public void enable(int permission) {
        mPermission = mPermission | permission;
    }

    /**
     * 禁用权限
     *
     * @param permission 多个权限使用|（或）
     */
    public void disable(int permission) {
        mPermission = mPermission & ~permission;
    }

    /**
     * 授权判断
     *
     * @param permission 权限值
     * @return 返回
     */
    public boolean isAllow(int permission) {
        // 如果未设置权限则默认授权
        if (mPermission == 0) {
            return true;
        }
        // Every requested bit must be set. For example, mPermission 3 allows 1|2 but not 1|4.
        return (mPermission & permission) == permission;
    }

    /**
     * 禁用判断
     *
     * @param permission 权限值
     * @return 返回
     */
    public boolean isNotAllow(int permission) {
        // 如果未设置权限则默认授权
        if (mPermission == 0) {
            return false;
        }
        // True only if none of the requested bits are set, so a mixed result is neither allowed
        // nor not-allowed.
        return (mPermission & permission) == 0;
    }

    /**
     * 仅授权判断
     *
     * @param permission 权限值
     * @return 返回
     */
    public boolean isOnlyAllow(int permission) {
        // An exact match, so it ignores the "0 means everything" rule.
        return mPermission == permission;
    }

}
