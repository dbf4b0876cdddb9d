package com.bravora.modulemain.mvpdisplay.fragment;

/**
 * The light panel of the landscape live view: the same choices as the portrait panel.
 */
public class LightControl4LandFragment extends LightControlFragment {
}
