// Stand-in for the game platform SDK's init listener.
package com.mch.baselibrary.event;

import com.mch.baselibrary.entity.SdkInitResult;

public interface ISdkInitListener {

    void initResult(SdkInitResult initResult);
}
