package com.syrodex.innovation.connect.view.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.SummaryBean;
import com.syrodex.innovation.connect.base.ToDoBean;
import com.syrodex.innovation.connect.base.ToDoBean_;

import io.objectbox.Box;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 64/65: to-dos stored under a summary through the to-do tab's box providers. */
@RunWith(RobolectricTestRunner.class)
public class ToDoBoxTest {

    private static ToDoBean toDo(Box<ToDoBean> box, SummaryBean summary, String title, String isDel, long istop) {
        ToDoBean bean = new ToDoBean();
        bean.setTitle(title);
        bean.setIsDone("F");
        bean.setIsDel(isDel);
        bean.setIstop(istop);
        bean.getSummary().setTarget(summary);
        box.put(bean);
        return bean;
    }

    @Test
    public void job64_openToDosUnderASummary_putQueryRelateRemove() {
        ObjectBox.INSTANCE.init(RuntimeEnvironment.getApplication());
        Box<SummaryBean> summaries = SummaryBoxProvider.INSTANCE.invoke();
        Box<ToDoBean> toDos = ToDoBoxProvider.INSTANCE.invoke();
        SummaryBean summary = new SummaryBean();
        summary.setTitle("weekly");
        summaries.put(summary);
        ToDoBean low = toDo(toDos, summary, "low", "F", 1);
        toDo(toDos, summary, "high", "F", 3);
        toDo(toDos, summary, "gone", "T", 9);

        // The to-do tab's open list: not done, not deleted, highest pin first.
        List<ToDoBean> open = toDos.query(ToDoBean_.isDone.equal("F").and(ToDoBean_.isDel.equal("F")))
                .orderDesc(ToDoBean_.istop).build().find();
        assertEquals(2, open.size());
        assertEquals("high", open.get(0).getTitle());
        assertEquals("weekly", open.get(1).getSummary().getTarget().getTitle());
        assertEquals(3, summaries.get(summary.getLocalId()).getTodo().size());

        // A change to a read copy stays out of the store until it is put.
        open.get(1).setTitle("edited");
        assertEquals("low", toDos.get(low.getLocalId()).getTitle());

        toDos.remove(low);
        assertNull(toDos.get(low.getLocalId()));
        assertEquals(2, summaries.get(summary.getLocalId()).getTodo().size());
    }
}
