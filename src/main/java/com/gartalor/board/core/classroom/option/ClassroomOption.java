/*
 * Holds a classroom's room number, whiteboard callback and whiteboard init parameters as open,
 * unchecked fields.
 */
package com.gartalor.board.core.classroom.option;

import com.tencent.teduboard.TEduBoardController;

/**
 * 课堂白板的配置：房间号、白板回调与白板初始化参数。
 */
public class ClassroomOption {
    public int roomId;
    public TEduBoardController.TEduBoardCallback callback;
    public TEduBoardController.TEduBoardInitParam initParam;
}
