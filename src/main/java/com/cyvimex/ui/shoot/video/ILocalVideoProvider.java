/*
 * Interface that abstracts where the list of local videos comes from.
 */
package com.cyvimex.ui.shoot.video;

import java.util.List;

/**
 * 本机视频的来源
 */
public interface ILocalVideoProvider {
    List<LocalVedio> getList();
}
