package com.syrodex.innovation.connect.view.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrodex.innovation.connect.MyApplication;
import com.syrodex.innovation.connect.base.BoxOperationLogBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.ToDoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.objectbox.Box;

/** Job 69: deleting a to-do the server knows removes it here and queues the batchDelete operation log with its id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RemoveToDoQueuesLogTest {

    @Test
    public void deleteQueuesBatchDeleteLog() {
        Box<ToDoBean> toDos = ObjectBox.boxStore.boxFor(ToDoBean.class);
        ToDoBean bean = new ToDoBean();
        bean.setTitle("买花");
        toDos.put(bean);

        new BaseToDoViewModel().removeToDoData(42L, bean.getLocalId());

        assertNull(toDos.get(bean.getLocalId()));
        BoxOperationLogBean log = ObjectBox.boxStore.boxFor(BoxOperationLogBean.class).get(bean.getLocalId());
        JsonObject op = JsonParser.parseString(log.getOperationLogArray()).getAsJsonObject();
        assertEquals("api/todo/batchDelete", op.get("interfaceName").getAsString());
        assertEquals(bean.getLocalId(), op.get("localId").getAsLong());
        assertEquals(42L, op.getAsJsonObject("interfaceParam").getAsJsonArray("idArray").get(0).getAsLong());
    }
}
