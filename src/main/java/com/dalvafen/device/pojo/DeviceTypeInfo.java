package com.dalvafen.device.pojo;

import com.dalvafen.device.dev.DeviceType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One kind of device in the add screens: its name and picture in the type list, the guide that
 * the hint screen shows (pictures, texts, button text) and the screen that the guide leads to.
 * Handed from screen to screen as the INTENT_DEVICE_TYPE extra.
 */
public class DeviceTypeInfo implements Serializable {

    private DeviceType type;
    private int textId;
    private int imgId;
    private Class<?> targetClass;
    private List<Integer> guideIds = new ArrayList<>();
    private List<Integer> guideTextIds = new ArrayList<>();
    private List<Integer> guideBtns = new ArrayList<>();
    private boolean supportLightFlash;
    private String lightFlashImageSize;
    /** The ODM's own labels and types for the Wi-Fi and wired buttons of the way-of-adding choice. */
    private List<MultipleButton> multipleButtons = new ArrayList<>();
    /** The picture and texts that ask whether the device is on the network by wire. */
    private int networkId;
    private List<Integer> networkTextIds = new ArrayList<>();
    private String networkedImageSize;
    /** The picture and texts that show how to plug the device into the network. */
    private int networkInterfaceId;
    private List<Integer> networkInterfaceTextIds = new ArrayList<>();
    /** How the V2 type list shows the kind (DeviceTypeRecyclerAdapter2's LAYOUT_ constants). */
    private int itemType;
    /** A line under the kind's name in the V2 type list; 0 for none. */
    private int descriptionId;

    public DeviceTypeInfo(DeviceType type, int textId, int imgId, Class<?> targetClass) {
        this.type = type;
        this.textId = textId;
        this.imgId = imgId;
        this.targetClass = targetClass;
    }

    public DeviceType getType() {
        return type;
    }

    public int getTextId() {
        return textId;
    }

    public int getImgId() {
        return imgId;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public List<Integer> getGuideIds() {
        return guideIds;
    }

    public List<Integer> getGuideTextIds() {
        return guideTextIds;
    }

    public List<Integer> getGuideBtns() {
        return guideBtns;
    }

    /** True when the hint screen has guide texts to show. */
    public boolean hasGuidePage() {
        return !guideTextIds.isEmpty();
    }

    public boolean isSupportLightFlash() {
        return supportLightFlash;
    }

    /** The guide picture's size as "width x height" in dp, or null. */
    public String getLightFlashImageSize() {
        return lightFlashImageSize;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    /** Whether the ODM names the way-of-adding buttons itself. */
    public boolean isSupportButtonODM() {
        return !multipleButtons.isEmpty();
    }

    public List<MultipleButton> getMultipleButtons() {
        return multipleButtons;
    }

    public int getNetworkId() {
        return networkId;
    }

    public List<Integer> getNetworkTextIds() {
        return networkTextIds;
    }

    /** "width x height" in dp of the networked picture; empty keeps the layout's size. */
    public String getNetworkedImageSize() {
        return networkedImageSize;
    }

    public int getNetworkInterfaceId() {
        return networkInterfaceId;
    }

    public List<Integer> getNetworkInterfaceTextIds() {
        return networkInterfaceTextIds;
    }

    /**
     * One button of the way-of-adding choice: its label and the type of adding it stands for.
     */
    public static class MultipleButton implements Serializable {
        private final DeviceType type;
        private final int textId;

        public MultipleButton(DeviceType type, int textId) {
            this.type = type;
            this.textId = textId;
        }

        public DeviceType getType() {
            return type;
        }

        public int getTextId() {
            return textId;
        }
    }
}
