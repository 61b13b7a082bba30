/*
 * Models a scene: its tasks, a list of conditions matched by the every or any-one rule, and an
 * optional time window. The window is held twice, as flat string fields that travel in JSON and as
 * a cached SceneTimeCond; setTimeCond pushes a condition into the flat fields and getTimeCond
 * rebuilds one from them. Before saving, clearWillAddCondIds and clearWillAddTaskIds blank the
 * temporary IDs given to entries added in the editor.
 */
package com.brirebex.smarthome.base.entity.scene;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.brirebex.smarthome.base.CheckUtils;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.FieldMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的场景实体
 */

public class NewScene {

    /**
     * Values for conditiontype; a new scene defaults to MATCH_ANY_ONE.
     */
    public static final int MATCH_EVERY = 0;
    public static final int MATCH_ANY_ONE = 1;

    public String id = "";
    public String name;
    public String picurl;//情景图标
    public long owner;
    public String actioncounts;//触发次数

    public int doflag = 1;//执行标志：1为启用
    public long creater;
    public long updater;


    /**
     * 条件匹配方式：MATCH_EVERY 或 MATCH_ANY_ONE
     */
    public int conditiontype = MATCH_ANY_ONE;

    /**
     * 定时执行
     */
    public String timepointexec;

    // 以下为时间条件

    public String timebegin;//时间条件（00:30）
    public String timeend;//同上
    public String datebeg;//2016-10-10
    public String dateend;
    public int weekvalid;//0则表示无条件；设定一周内几天可用(即1M表示仅周一可用；3M表示仅周一周二可用；7M表示一周中前三天可用)


    public List<SceneTask> scenetasks;
    public List<SceneCond> scenecondits;

    @FieldMarker
    @Expose(serialize = false, deserialize = false)
    private SceneTimeCond timeCond;

    public boolean isSceneEnable() {
        return doflag == 1;
    }

    /**
     * Null clears the window: the strings become null and weekvalid 0, which getTimeCond then
     * reports as no time condition.
     */
    public void setTimeCond(SceneTimeCond timeCond) {
        this.timeCond = timeCond;
        if (timeCond != null) {
            this.timebegin = timeCond.timebegin;
            this.timeend = timeCond.timeend;
            this.datebeg = timeCond.datebeg;
            this.dateend = timeCond.dateend;
            this.weekvalid = timeCond.weekvalid;
        } else {
            this.timebegin = null;
            this.timeend = null;
            this.datebeg = null;
            this.dateend = null;
            this.weekvalid = 0;
        }
    }

    /**
     * Returns null when CheckUtils.isAnyEmpty reports timebegin, timeend or datebeg as empty;
     * dateend and weekvalid may be empty. Otherwise it copies the flat fields into the same cached
     * object, so edits made to a returned object are overwritten on the next call unless passed
     * back through setTimeCond. For example 00:30, 06:00, 2016-10-10 with dateend null yields a
     * condition whose dateend is null.
     */
    public SceneTimeCond getTimeCond() {
        if (timeCond == null) {
            timeCond = new SceneTimeCond();
        }
        //其中一个为空 也不算有时间条件
        if (CheckUtils.isAnyEmpty(timebegin, timeend, datebeg)) {
            return null;
        } else {
            timeCond.timebegin = timebegin;
            timeCond.timeend = timeend;
            timeCond.datebeg = datebeg;
            timeCond.dateend = dateend;
            timeCond.weekvalid = weekvalid;
        }
        return timeCond;
    }

    /**
     * Replaces an entry with the same ID at its position, or appends; the match goes through
     * SceneTask.equals, which compares only id. A null task is ignored.
     */
    public void addSceneTask(SceneTask scenetask) {
        if (scenetask != null) {
            if (scenetasks == null) scenetasks = new ArrayList<>();
            int existIndex = scenetasks.indexOf(scenetask);//未找到返回-1 则加进去
            if (existIndex >= 0) scenetasks.set(existIndex, scenetask);
            else scenetasks.add(scenetask);
        }
    }

    /**
     * 清除新加条件的ID
     */
    public void clearWillAddCondIds() {
        if (!CollectionUtils.isEmpty(scenecondits)) {
            for (SceneCond sceneCond : scenecondits) {
                String condId = sceneCond.id;
                // Only IDs starting with SceneCond.CondAddPrefix are blanked, so saved conditions
                // keep their server IDs.
                if (!TextUtils.isEmpty(condId) && condId.startsWith(SceneCond.CondAddPrefix)) {
                    sceneCond.id = "";
                }
            }
        }
    }

    /**
     * 清除新加任务的ID
     */
    public void clearWillAddTaskIds() {
        if (!CollectionUtils.isEmpty(scenetasks)) {
            for (SceneTask sceneTask : scenetasks) {
                // checkId blanks IDs that start with SceneTask.TaskAddPrefix.
                sceneTask.checkId();
            }
        }
    }

    @Override
    public String toString() {
        return "NewScene{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", owner=" + owner +
                ", actioncounts='" + actioncounts + '\'' +
                ", doflag=" + doflag +
                ", creater=" + creater +
                ", updater=" + updater +
                ", conditiontype=" + conditiontype +
                ", timepointexec='" + timepointexec + '\'' +
                ", timebegin='" + timebegin + '\'' +
                ", timeend='" + timeend + '\'' +
                ", datebeg='" + datebeg + '\'' +
                ", dateend='" + dateend + '\'' +
                ", weekvalid=" + weekvalid +
                ", scenetasks=" + scenetasks +
                ", scenecondits=" + scenecondits +
                ", timeCond=" + timeCond +
                '}';
    }
}
