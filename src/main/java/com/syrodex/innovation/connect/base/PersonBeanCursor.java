/*
 * Writes PersonBean entities into an ObjectBox store by spreading each object's properties over a
 * chain of native collect calls. It then writes the assigned id back and saves the entity's three
 * to-many relations. The static property ids come from PersonBean_, which also exposes the nested
 * Factory that ObjectBox uses to build this cursor for each transaction. Three string fields pass
 * through an EncryptionConverter before storage, and every other value is written as the getters
 * return it.
 */
package com.syrodex.innovation.connect.base;

import com.syrodex.innovation.connect.customize.EncryptionConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class PersonBeanCursor extends Cursor<PersonBean> {

    /**
     * Reads the entity's localId, which is the property marked as the id in PersonBean_.
     */
    private static final PersonBean_.PersonBeanIdGetter ID_GETTER = PersonBean_.__ID_GETTER;

    /**
     * Each __ID_ constant caches a property's model id, not its position in the list; isSelect,
     * for instance, has id 13 although it is seventh in the property list.
     */
    private static final int __ID_name = PersonBean_.name.id;

    private static final int __ID_headImg = PersonBean_.headImg.id;

    private static final int __ID_lastTwo = PersonBean_.lastTwo.id;

    private static final int __ID_initials = PersonBean_.initials.id;

    private static final int __ID_id = PersonBean_.id.id;

    private static final int __ID_isSelect = PersonBean_.isSelect.id;

    private static final int __ID_connectionName = PersonBean_.connectionName.id;

    private static final int __ID_connectionId = PersonBean_.connectionId.id;

    private static final int __ID_mobile = PersonBean_.mobile.id;

    private static final int __ID_fieldList = PersonBean_.fieldList.id;

    private static final int __ID_userId = PersonBean_.userId.id;

    private static final int __ID_localCreateTime = PersonBean_.localCreateTime.id;

    private static final int __ID_localUpdateTime = PersonBean_.localUpdateTime.id;

    private static final int __ID_colorIndex = PersonBean_.colorIndex.id;

    private static final int __ID_nickname = PersonBean_.nickname.id;

    private static final int __ID_isDel = PersonBean_.isDel.id;

    private static final int __ID_isHeader = PersonBean_.isHeader.id;

    private static final int __ID_cardAddress = PersonBean_.cardAddress.id;

    private static final int __ID_pinyinName = PersonBean_.pinyinName.id;

    private static final int __ID_remindInitDate = PersonBean_.remindInitDate.id;

    private static final int __ID_remindCycle = PersonBean_.remindCycle.id;

    private static final int __ID_isWatch = PersonBean_.isWatch.id;

    private static final int __ID_getAllDataDate = PersonBean_.getAllDataDate.id;

    private static final int __ID_groupLocalIdStr = PersonBean_.groupLocalIdStr.id;

    /**
     * One converter per converted field; each belongs to this cursor instance, so every cursor has
     * its own set.
     */
    private final EncryptionConverter nameConverter = new com.syrodex.innovation.connect.customize.EncryptionConverter();

    private final EncryptionConverter lastTwoConverter = new com.syrodex.innovation.connect.customize.EncryptionConverter();

    private final EncryptionConverter mobileConverter = new com.syrodex.innovation.connect.customize.EncryptionConverter();


    /**
     * Passes PersonBean_.__INSTANCE so the base Cursor knows the entity's properties and id
     * getter.
     */
    public PersonBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PersonBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PersonBean entity) {

        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(PersonBean person) {
        String name = person.getName();
        // A property id of 0 tells a collect call to skip that slot, so a null value from a getter
        // is left unwritten rather than stored.
        int __id1 = name != null ? __ID_name : 0;
        String headImg = person.getHeadImg();
        int __id2 = headImg != null ? __ID_headImg : 0;

        String lastTwo = person.getLastTwo();
        int __id3 = lastTwo != null ? __ID_lastTwo : 0;
        String initials = person.getInitials();
        int __id4 = initials != null ? __ID_initials : 0;

        // First call of the chain: flag 1 starts a new put and key 0 is a placeholder until the
        // final call. It carries four strings, and name and lastTwo are converted only when they
        // are non-null.
        collect400000(this.cursor, 0, 1, __id1, __id1 != 0 ? nameConverter.convertToDatabaseValue(name) : null, __id2, headImg, __id3, __id3 != 0 ? lastTwoConverter.convertToDatabaseValue(lastTwo) : null, __id4, initials);


        String connectionName = person.getConnectionName();
        int __id61 = connectionName != null ? __ID_connectionName : 0;

        String mobile = person.getMobile();
        int __id102 = mobile != null ? __ID_mobile : 0;
        String fieldList = person.getFieldList();
        int __id113 = fieldList != null ? __ID_fieldList : 0;
        String nickname = person.getNickname();
        int __id121 = nickname != null ? __ID_nickname : 0;
        // Flag 0 marks a middle call; mobile goes through its converter, and the other three
        // strings are written as they are.
        collect400000(this.cursor, 0, 0, __id61, connectionName, __id102, __id102 != 0 ? mobileConverter.convertToDatabaseValue(mobile) : null, __id113, fieldList, __id121, nickname);

        String isDel = person.getIsDel();
        int __id131 = isDel != null ? __ID_isDel : 0;
        String carAddress = person.getCardAddress();
        int __id141 = carAddress != null ? __ID_cardAddress : 0;
        String pinyinName = person.getPinyinName();
        int __id151 = pinyinName != null ? __ID_pinyinName : 0;
        String remindInitDate = person.getRemindInitDate();
        int __id161 = remindInitDate != null ? __ID_remindInitDate : 0;
        collect400000(this.cursor, 0, 0, __id131, isDel, __id141, carAddress, __id151, pinyinName, __id161, remindInitDate);
        String isWatch = person.getIsWatch();
        int __id181 = isWatch != null ? __ID_isWatch : 0;
        String GroupLocalIdStr = person.getGroupLocalIdStr();
        int __id182 = GroupLocalIdStr != null ? __ID_groupLocalIdStr : 0;

        Long userId = person.getUserId();
        int __id171 = userId != null ? __ID_userId : 0;
        long PersonBeanID = person.getLocalId();
        // Packs two strings, an empty byte-array slot, three longs (id, connectionId, userId),
        // three ints (colorIndex, then the two booleans as 1 or 0) and empty float and double
        // slots. A null userId gets property id 0, so its placeholder value 0 is ignored.
        collect313311(this.cursor, 0, 0, __id181, isWatch, __id182, GroupLocalIdStr, 0, null, 0, null, __ID_id, person.getId(), __ID_connectionId, person.getConnectionId(), __id171, __id171 != 0 ? userId : 0, __ID_colorIndex, person.getColorIndex(), __ID_isSelect, person.getIsSelect() ? 1 : 0, __ID_isHeader, person.isHeader() ? 1 : 0, 0, 0, 0, 0);

        Date localCreateTime = person.getLocalCreateTime();
        // Dates are stored as epoch milliseconds from getTime, and each is skipped when null.
        int __id81 = localCreateTime != null ? __ID_localCreateTime : 0;
        Date localUpdateTime = person.getLocalUpdateTime();
        int __id91 = localUpdateTime != null ? __ID_localUpdateTime : 0;
        Date getAllDataDate = person.getAllDataDate();
        int __id191 = getAllDataDate != null ? __ID_getAllDataDate : 0;
        // The last call completes the put and returns the stored id
        PersonBeanID = collect004000(this.cursor, PersonBeanID, 2, __ID_remindCycle, person.getRemindCycle(), __id81, __id81 != 0 ? localCreateTime.getTime() : 0, __id91, __id91 != 0 ? localUpdateTime.getTime() : 0, __id191, __id191 != 0 ? getAllDataDate.getTime() : 0);
        // The id is written back before the relation step below, which links related rows through
        // this entity's id.
        person.setLocalId(PersonBeanID);

        // Gives the entity a reference to this cursor's store so that its relation lists can be
        // resolved against that store later.
        attachBoxStore(person);

        // Applies pending changes in each to-many list to the database; this runs after the put,
        // so the entity already has its id.
        checkApplyToManyToDb(person.personEvents, BoxEventDetailBean.class);
        checkApplyToManyToDb(person.personLabels, BoxContactLabelBean.class);
        checkApplyToManyToDb(person.personCompanies, BoxCompanyBean.class);
        return PersonBeanID;
    }

    public final void attachBoxStore(PersonBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Stateless factory shared through PersonBean_.__CURSOR_FACTORY; each call returns a new
     * cursor bound to the given transaction and native cursor handle.
     */
    public static final class Factory implements CursorFactory<PersonBean> {
        @Override
        public Cursor<PersonBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PersonBeanCursor(tx, cursor, boxStore);
        }
    }
}
