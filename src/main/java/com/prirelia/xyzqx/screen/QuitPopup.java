package com.prirelia.xyzqx.screen;

/** The renderer only declares it: quitting shows the exit ad through AdController.showPopUpExit. */
public class QuitPopup {
}
