/*
 * Models one scene task. For virtual-device tasks, the action field holds a JSON array of Action
 * entries and ext1 holds a JSON list of delays. getActionList parses the actions and overwrites
 * each delay with the ext1 delay at the same index, and batchSetActionDelay walks that list
 * through a callback before writing it back as JSON. Identity rests on id alone: equals compares
 * ids, NewScene.addSceneTask relies on that to replace tasks, and checkId blanks temporary editor
 * IDs.
 */
package com.brirebex.smarthome.base.entity.scene;

import android.text.TextUtils;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import rx.functions.Action3;

/**
 * 场景 SQLite 任务独立表
 */

public class SceneTask {
    /**
     * 用户添加任务时, 给任务赋一个ID
     * 保存到服务器后服务器会自动赋予一个新的真实ID
     */
    public static final String TaskAddPrefix = "addTaskId";

    /**
     * One device action: the stream to set, the value, and a delay in seconds that getActionList
     * takes from ext1 rather than from the parsed JSON.
     */
    public static class Action {
        public String stream_id;
        public String current_value = "";
        public int delay = 0; //延时时间，秒

        @Override
        public String toString() {
            return "Action{" +
                    "stream_id='" + stream_id + '\'' +
                    ", current_value='" + current_value + '\'' +
                    ", delay=" + delay +
                    '}';
        }
    }


    public String id = "";
    public String sceneid = "";

    /**
     * 因为vr任务的这字段是空或者0 系列任务之间没有智能联动 所以设置成可空类型
     */
    public String action;


    public long feedid;//新增任务时此字段可为空

    /**
     * 设备任务此字段为空
     */
    public String deviceid = "";

    /**
     * 设备任务此字段为空
     */
    public String vrdeviceid;

    public int creater;
    public int updater;
    public int sort;
    public String  devicetype;
    //下面四个字段是虚拟设备特有的，用于延时展示
    public String uuid;
    public String ext1; // 用来缓存服务器返回的 delaylist
    public String ext2; // 用来缓存服务器返回的 temperature
    public int online;//设备在线状态  离线 0 在线 1

    public String devicename;//用于延时展示，不作数据库存储, 服务器在application中返回了 vrdevice 的 devicename

    public String vrdevicebtn;//用于延时展示，不作数据库存储, 服务器在application中返回了 vrdevice 的 vrdevicebtn, 报警器需要
    public String vrdevicename;//用于延时展示，不作数据库存储, 服务器在application中返回了 vrdevice 的 vrdevicename

    /**
     * 遍历 action 列表逐个回调其位置和延时，再将列表写回 action 字段
     */
    public void batchSetActionDelay(Action3<Integer, Action, Integer> action3) {
        int position = 0;
        List<Action> actionList = getActionList();
        if (!CollectionUtils.isEmpty(actionList)) {
            for (Action a : actionList) {
                // The third argument repeats a.delay, which getActionList has already replaced
                // with the ext1 value.
                action3.call(position, a, a.delay);
                position++;
            }
            // Runs only for a non-empty list, so a missing action string is left untouched; the
            // callback's edits to each Action end up in the JSON, but ext1 is not updated here,
            // and the next getActionList call takes delays from ext1 again.
            this.action = GsonUtils.toJson2(actionList);
        }
    }


    /**
     * 此方法只针对虚拟设备任务的action
     */
    public List<Action> getActionList() {
        // An empty action gives null, while an action that parses to null or nothing gives an
        // empty list.
        if (TextUtils.isEmpty(action)) return null;

        List<Action> tempActionList = GsonUtils.parseList(Action.class, this.action);
        List<Action> result = new ArrayList<>();

        //由于服务器上传的Action数组有坑 无法与 ext1 字段的 delaylist 一一对应, 所以要用 delaylist 赋值
        List<Integer> delayList = getActualDelayList();
        if (!CollectionUtils.isEmpty(tempActionList)) {
            ListIterator<Action> it = tempActionList.listIterator();
            while (it.hasNext()) {
                int index = it.nextIndex();
                Action action = it.next();

                // Delays are matched by position: with ext1 [5, 10] and three actions, the delays
                // become 5, 10 and 0, since a missing or shorter ext1 yields 0.
                boolean haveValida = delayList != null && index < delayList.size();

                int value = 0;
                if (haveValida) {
                    value = delayList.get(index);
                }
                if (action.delay != value) {
                    action.delay = value;
                }

                result.add(action);
            }
        }
        return result;
    }


    /**
     * 此方法只针对虚拟设备操作延时的 ext1
     */
    public List<Integer> getActualDelayList() {
        // Null for an empty ext1; otherwise whatever GsonUtils.parseList yields for an Integer
        // list.
        if (TextUtils.isEmpty(ext1)) return null;

        return GsonUtils.parseList(Integer.class, ext1);
    }

    /**
     * Blanks an ID starting with TaskAddPrefix so the server assigns a real one on save; server
     * IDs are left as they are.
     */
    public void checkId() {
        if (!TextUtils.isEmpty(id) && id.startsWith(TaskAddPrefix)) {
            id = "";
        }
    }

    /**
     * Equal only to another SceneTask with the same id string. A null id on this side is first
     * replaced with "", which changes this object, so it then matches a task whose id is empty; a
     * null id on the other side gives false.
     */
    @Override
    public boolean equals(Object o) {
        SceneTask task;
        boolean isEqual = false;
        if (o instanceof SceneTask) {
            task = (SceneTask) o;

            if (this.id == null) this.id = "";
            isEqual = this.id.equals(task.id);
        }
        return isEqual;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SceneTask{");
        sb.append("id=").append(id);
        sb.append(", sceneid=").append(sceneid);
        sb.append(", action='").append(action).append('\'');
        sb.append(", feedid='").append(feedid).append('\'');
        sb.append(", deviceid='").append(deviceid).append('\'');
        sb.append(", vrdeviceid='").append(vrdeviceid).append('\'');
        sb.append(", creater=").append(creater);
        sb.append(", updater=").append(updater);
        sb.append(", sort=").append(sort);
        sb.append(", devicetype=").append(devicetype);
        sb.append('}');
        return sb.toString();
    }
}
