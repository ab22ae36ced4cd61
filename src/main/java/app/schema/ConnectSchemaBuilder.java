/*
 * Builds the ObjectBox data model in code and returns a BoxStoreBuilder that pairs it with each
 * entity's EntityInfo. registerEntities calls buildSchemaBytes first. That method creates one
 * ModelBuilder, records the highest entity, index and relation ids, runs every def method in turn,
 * and serializes the result. Each def method adds exactly one entity with its properties, indexes
 * and to-many relations to the shared ModelBuilder, and each must call entityDone before the next
 * one starts. The id/uid pairs are how ObjectBox matches this model to an existing database, so
 * they have to stay the same when code is moved or reordered.
 */
package app.schema;

import com.syrodex.innovation.connect.base.ArrangerBean_;
import com.syrodex.innovation.connect.base.BoxAreaBean_;
import com.syrodex.innovation.connect.base.BoxBackupFileBean_;
import com.syrodex.innovation.connect.base.BoxBackupOperationLogBean_;
import com.syrodex.innovation.connect.base.BoxCallContactBean_;
import com.syrodex.innovation.connect.base.BoxCityBean_;
import com.syrodex.innovation.connect.base.BoxCompanyBean_;
import com.syrodex.innovation.connect.base.BoxContactGroupBean_;
import com.syrodex.innovation.connect.base.BoxContactLabelBean_;
import com.syrodex.innovation.connect.base.BoxEventDetailBean_;
import com.syrodex.innovation.connect.base.BoxEventLabelBean_;
import com.syrodex.innovation.connect.base.BoxMassBean_;
import com.syrodex.innovation.connect.base.BoxMemorialDayBean_;
import com.syrodex.innovation.connect.base.BoxOccasionBean_;
import com.syrodex.innovation.connect.base.BoxOperationLogBean_;
import com.syrodex.innovation.connect.base.BoxPostBean_;
import com.syrodex.innovation.connect.base.BoxRelationshipBean_;
import com.syrodex.innovation.connect.base.ContactCommonFilterBean_;
import com.syrodex.innovation.connect.base.ContactGiftBean_;
import com.syrodex.innovation.connect.base.ContactLabelBean_;
import com.syrodex.innovation.connect.base.ContactListItemBean_;
import com.syrodex.innovation.connect.base.EventColorBean_;
import com.syrodex.innovation.connect.base.ExceptionCrashBean_;
import com.syrodex.innovation.connect.base.FunctionCollectData_;
import com.syrodex.innovation.connect.base.InteractionRecordBean_;
import com.syrodex.innovation.connect.base.PersonBean_;
import com.syrodex.innovation.connect.base.PersonBirthdayBean_;
import com.syrodex.innovation.connect.base.PersonFilterBean1_;
import com.syrodex.innovation.connect.base.PersonFilterBean_;
import com.syrodex.innovation.connect.base.PersonGroupRelation_;
import com.syrodex.innovation.connect.base.PersonLabelRelation_;
import com.syrodex.innovation.connect.base.SummaryBean_;
import com.syrodex.innovation.connect.base.TemplateConnectionBean_;
import com.syrodex.innovation.connect.base.TemplateOptionBean_;
import com.syrodex.innovation.connect.base.ToDoBean_;
import com.syrodex.innovation.connect.base.ToManyTest1_;
import com.syrodex.innovation.connect.base.ToManyTest2_;
import com.syrodex.innovation.connect.bean.EventLabelBeanEntityInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

// Describes the database model (entities, properties, indexes, relations) and registers the entity infos.
public class ConnectSchemaBuilder {
    /**
     * Adds PersonBean as entity 14. The to-many relations in BoxCompanyBean, BoxContactGroupBean,
     * BoxContactLabelBean and BoxPostBean name their target with this same id and uid
     * (2433473387892568831). Changing the pair here alone would leave those four relations
     * pointing at an entity the model does not contain.
     */
    public static void defPersonBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("PersonBean");
        // lastPropertyId must repeat the highest property id in this entity together with that
        // property's uid, here 29 from groupLocalIdStr. A new property would take id 30 with a
        // fresh uid, and this call would then change to 30 and that uid.
        entity.id(14, 2433473387892568831L).lastPropertyId(29, 8037014337780422223L);
        // Entity flag 1 is ObjectBox's USE_NO_ARG_CONSTRUCTOR: objects are created with the
        // no-argument constructor and then filled in field by field.
        entity.flags(1);
        // Type 6 is Long. Flags 129 combine ID (1) and ID_SELF_ASSIGNABLE (128), so localId is the
        // primary key. A put with a non-zero localId keeps that value rather than having the store
        // assign a new one.
        entity.property("localId", 6).id(1, 2253010814585303873L).flags(129);
        // Type 9 is String. Flags 2050 are INDEX_HASH (2048) plus NON_PRIMITIVE_TYPE (2). The hash
        // index is index 20. Index ids are counted across the whole model, not per entity.
        entity.property("name", 9).id(2, 1812388876180604438L).flags(2050).indexId(20, 4789394415172149017L);
        entity.property("headImg", 9).id(3, 6497863433945506008L);
        entity.property("lastTwo", 9).id(4, 1140365216033105730L).flags(2);
        entity.property("initials", 9).id(5, 8860019008669050847L);
        entity.property("id", 6).id(6, 5920758224205829125L);
        // Type 1 is Boolean. Property ids do not follow the order of declaration: isSelect has id
        // 13 but is declared before connectionName with id 7. Ids 11, 12, 15 and 20 do not appear
        // in this entity at all. New properties take the id after lastPropertyId rather than
        // filling such a gap.
        entity.property("isSelect", 1).id(13, 54405579235922997L);
        entity.property("connectionName", 9).id(7, 5921978802815763402L);
        entity.property("connectionId", 6).id(8, 7791296038392226231L);
        entity.property("mobile", 9).id(9, 1485833717240675988L).flags(2);
        entity.property("fieldList", 9).id(10, 3579187476070281660L);
        // Flags 10 are INDEXED (8) plus NON_PRIMITIVE_TYPE (2). This gives userId a value index,
        // index 29, so queries that match on userId use the index instead of scanning.
        entity.property("userId", 6).id(14, 8664965777499424534L).flags(10).indexId(29, 6140393417420805192L);
        // Type 10 is Date, which ObjectBox stores as a long count of milliseconds since the epoch.
        // Queries compare it as such a number.
        entity.property("localCreateTime", 10).id(16, 7668852077066377285L);
        entity.property("localUpdateTime", 10).id(17, 2460736835968250011L);
        // Type 5 is Int. colorIndex has no flags, so it is neither indexed nor marked as a
        // non-primitive type.
        entity.property("colorIndex", 5).id(18, 9049543128949742582L);
        entity.property("nickname", 9).id(21, 7900882723844051077L);
        // isDel, isWatch and similar flag-like names are Strings (type 9), while isSelect and
        // isHeader are real Booleans (type 1). A query on isDel therefore has to compare strings,
        // not booleans.
        entity.property("isDel", 9).id(22, 888958706818174563L);
        entity.property("isHeader", 1).id(19, 6705479983741923840L);
        entity.property("cardAddress", 9).id(23, 8985270244911247449L);
        entity.property("pinyinName", 9).id(24, 7512403138236806582L);
        entity.property("remindInitDate", 9).id(25, 1102401217895344351L);
        entity.property("remindCycle", 6).id(26, 5587689702445044811L);
        entity.property("isWatch", 9).id(27, 5358649022136128835L);
        entity.property("getAllDataDate", 10).id(28, 2704508130285374746L);
        entity.property("groupLocalIdStr", 9).id(29, 8037014337780422223L);
        // relation(name, relationId, relationUid, targetEntityId, targetEntityUid) declares a
        // standalone to-many relation. personEvents is relation 26 and targets entity 35, which is
        // BoxEventDetailBean.
        entity.relation("personEvents", 26, 1521028076549352585L, 35, 8777017463481907163L);
        // personLabels is relation 29 and targets entity 21, BoxContactLabelBean. That entity's
        // own person relation points back at PersonBean, but it is a separate relation with id 28.
        entity.relation("personLabels", 29, 6379810489772340687L, 21, 6519701364709300195L);
        // personCompanies is relation 40 and targets entity 40, BoxCompanyBean. Relation ids and
        // entity ids are separate counters, so both being 40 is not a link between them.
        entity.relation("personCompanies", 38, 7883061860107749317L, 40, 736986565646827270L);
        // entityDone closes this entity on the shared ModelBuilder so the next def method can open
        // another one.
        entity.entityDone();
    }

    /**
     * Adds PersonBirthdayBean as entity 25. There is no entity flags call, so ObjectBox's default
     * way of creating objects applies rather than the no-argument constructor. None of its
     * properties is indexed, so every query on this entity scans it.
     */
    public static void defPersonBirthdayBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("PersonBirthdayBean");
        // The highest property id is 40, getAllDataDate. Ids 7 to 11, 36 and others are absent, so
        // the count of properties is smaller than 40.
        entity.id(25, 4557963676893378231L).lastPropertyId(40, 1092759191213694853L);
        entity.property("localId", 6).id(1, 3659261131683525358L).flags(129);
        // pId is a plain primitive Long with no flags. It is not indexed, even though its name
        // suggests a lookup key.
        entity.property("pId", 6).id(2, 7183875162628969464L);
        // solar and lunar are Dates (type 10), while the month-day and display forms below are
        // Strings. Code that filters by day has to pick the matching representation.
        entity.property("solar", 10).id(3, 1682457759891796883L);
        entity.property("lunar", 10).id(4, 2232594026314844875L);
        entity.property("advanceDay", 5).id(5, 6725766062865947866L);
        entity.property("remindType", 5).id(6, 4007575572650417575L);
        // Ids 12, 14, 13 and 15 are declared out of numeric order. Only each name's id/uid pair
        // matters, so swapping the lines changes nothing in the stored model.
        entity.property("solarMonthDay", 9).id(12, 6442595868699642381L);
        entity.property("solarAdvanceMonthDay", 9).id(14, 6987914089581589569L);
        entity.property("lunarMonthDay", 9).id(13, 6342466197751301651L);
        entity.property("lunarAdvanceMonthDay", 9).id(15, 9005158986576744749L);
        entity.property("name", 9).id(16, 3014635260707562453L);
        entity.property("solarStr", 9).id(17, 1515162732673960674L);
        entity.property("lunarStr", 9).id(18, 8794222595002701899L);
        entity.property("remindDateStr", 9).id(19, 8255576505109993701L);
        // isToday, isAdvance, isSolar and isParticipant are Booleans. The isUncertain flags
        // further down are Strings.
        entity.property("isToday", 1).id(20, 4654372829486930827L);
        entity.property("isAdvance", 1).id(22, 652865878916842116L);
        entity.property("isSolar", 1).id(21, 5716636791323216412L);
        entity.property("isParticipant", 1).id(23, 8638297453339427614L);
        entity.property("participantStr", 9).id(24, 4710861902249276997L);
        entity.property("currentSolarMonthDay", 9).id(25, 4939912165171759218L);
        entity.property("currentLunarMonthDay", 9).id(26, 6716107539339439259L);
        entity.property("headImg", 9).id(27, 6482386946645946635L);
        entity.property("lastTwo", 9).id(28, 2529167480587136020L);
        entity.property("participantPName", 9).id(32, 8864914226302536450L);
        entity.property("participantBirthStr", 9).id(29, 8926414800113088064L);
        entity.property("participantBirthName", 9).id(30, 2114844885612033932L);
        entity.property("currentYear", 9).id(31, 981141020842721922L);
        // currentSolarTimeMillis and sortTimeMillis are Longs carrying NON_PRIMITIVE_TYPE (flag
        // 2), unlike pId, which has no flags. pValIndex is an Int with the same flag.
        entity.property("currentSolarTimeMillis", 6).id(33, 2536096407168916110L).flags(2);
        entity.property("jsonStr", 9).id(34, 1423640597476742180L);
        entity.property("pValIndex", 5).id(35, 3692787336190505226L).flags(2);
        entity.property("sortTimeMillis", 6).id(37, 2760858448703534815L).flags(2);
        entity.property("isUncertainYear", 9).id(38, 9148803097170023033L);
        entity.property("isUncertainBirth", 9).id(39, 1979021490985789086L);
        entity.property("getAllDataDate", 10).id(40, 1092759191213694853L);
        entity.entityDone();
    }

    /**
     * Adds PersonFilterBean as entity 38. Its indexes take ids 90 to 92, directly before
     * PersonFilterBean1's 93 to 95.
     */
    public static void defPersonFilterBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("PersonFilterBean");
        entity.id(38, 7200562759024328756L).lastPropertyId(24, 3555709565736375765L);
        entity.property("localId", 6).id(1, 4533281710307135410L).flags(129);
        // value has a hash index (2048, index 90) with no NON_PRIMITIVE_TYPE bit. personLocalId
        // and itemLocalId below get plain value indexes (8), with ids 91 and 92.
        entity.property("value", 9).id(2, 311351624492002417L).flags(2048).indexId(90, 7829011754658649894L);
        entity.property("personLocalId", 6).id(3, 6554331607656046978L).flags(8).indexId(91, 6458140899408016149L);
        entity.property("itemLocalId", 6).id(4, 5321578531330583420L).flags(8).indexId(92, 3755335230976242832L);
        entity.property("connectionId", 6).id(5, 6486841177437492338L);
        entity.property("isEnable", 9).id(6, 4792328162267813848L);
        entity.property("isSibling", 9).id(7, 5866617203119013287L);
        entity.property("name", 9).id(8, 7769867825775627746L);
        entity.property("options", 9).id(9, 234505226028531116L);
        entity.property("keyword", 9).id(10, 1305630205407248603L);
        entity.property("isSys", 9).id(11, 5548638852464376901L);
        entity.property("attribute1", 9).id(12, 1181375466069596902L);
        entity.property("createTime", 9).id(13, 2608547591268454579L);
        entity.property("updateTime", 9).id(14, 5954862247450177924L);
        entity.property("delStatus", 9).id(15, 512969090790486405L);
        entity.property("localUpdateTime", 10).id(16, 517627807520492692L);
        entity.property("localCreateTime", 10).id(17, 5110432351047700544L);
        // Here solarDate and lunarDate are Dates (type 10). In PersonFilterBean1 the same names
        // are Longs with flag 2. Code that copies one entity into the other must convert between
        // Date and milliseconds.
        entity.property("solarDate", 10).id(20, 3274535900707168528L);
        entity.property("lunarDate", 10).id(21, 7463947324819874757L);
        // remindType has id 19 and advanceGiftDay has id 18, yet both follow the Date fields with
        // ids 20 and 21. The ids stay tied to names, not positions.
        entity.property("remindType", 5).id(19, 2048592636626691695L);
        entity.property("advanceGiftDay", 5).id(18, 4874721376736085207L);
        entity.property("type", 5).id(22, 1680406309574468546L);
        entity.property("type2", 9).id(23, 4438692596435157058L);
        entity.property("isSelect", 1).id(24, 3555709565736375765L);
        entity.entityDone();
    }

    /**
     * Adds PersonFilterBean1 as entity 39. It repeats PersonFilterBean's first property names, but
     * every property has its own uid, so the two are unrelated in the store. lastPropertyId 26
     * covers the two extra properties, pinyinValue and oldValue.
     */
    public static void defPersonFilterBean1(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("PersonFilterBean1");
        entity.id(39, 6918269464090713887L).lastPropertyId(26, 8146413649230482234L);
        entity.property("localId", 6).id(1, 3230946111888831254L).flags(129);
        entity.property("value", 9).id(2, 2875772374194982030L).flags(2048).indexId(93, 744113505659070463L);
        entity.property("personLocalId", 6).id(3, 425060309790919935L).flags(8).indexId(94, 871977998054000163L);
        entity.property("itemLocalId", 6).id(4, 9217829652528573369L).flags(8).indexId(95, 6349055922767448645L);
        entity.property("connectionId", 6).id(5, 2718177303043846082L);
        entity.property("isEnable", 9).id(6, 977593696036663364L);
        entity.property("isSibling", 9).id(7, 4021965586615425952L);
        entity.property("name", 9).id(8, 3829686767465296201L);
        entity.property("options", 9).id(9, 4596790870475333961L);
        entity.property("keyword", 9).id(10, 3290384991333841407L);
        entity.property("isSys", 9).id(11, 1948540526329602272L);
        entity.property("attribute1", 9).id(12, 5538280037705149L);
        entity.property("createTime", 9).id(13, 1283639258402491038L);
        entity.property("updateTime", 9).id(14, 4997096160033091268L);
        entity.property("delStatus", 9).id(15, 5959187301322985497L);
        entity.property("localUpdateTime", 10).id(16, 2644571003907000507L);
        entity.property("localCreateTime", 10).id(17, 6469536326109386166L);
        // solarDate and lunarDate are Longs (type 6) with NON_PRIMITIVE_TYPE here, not Dates as in
        // PersonFilterBean. remindType and advanceGiftDay keep the ids 20 and 21 in declaration
        // order.
        entity.property("solarDate", 6).id(18, 3015691282216169277L).flags(2);
        entity.property("lunarDate", 6).id(19, 2669025824915714902L).flags(2);
        entity.property("remindType", 5).id(20, 4842802270056959580L);
        entity.property("advanceGiftDay", 5).id(21, 4974359207072343999L);
        entity.property("type", 5).id(22, 4396462947788773970L);
        entity.property("type2", 9).id(23, 4546239248715084777L);
        entity.property("isSelect", 1).id(24, 2900634784968878879L);
        // pinyinValue's hash index has id 103, while other entities hold 96 to 102. Index ids grow
        // across the whole model, and lastIndexId in buildSchemaBytes must stay at or above the
        // highest one.
        entity.property("pinyinValue", 9).id(25, 4317512998876382269L).flags(2048).indexId(103, 8833439172351936544L);
        entity.property("oldValue", 9).id(26, 8146413649230482234L);
        entity.entityDone();
    }

    /**
     * Adds PersonGroupRelation as entity 61, holding one row per person and group pair by local
     * id. Property id 1 is unused, and the primary key localId has id 5 and is declared last,
     * which is also why lastPropertyId is 5.
     */
    public static void defPersonGroupRelation(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("PersonGroupRelation");
        entity.id(61, 809092886535987596L).lastPropertyId(5, 231816996504059450L);
        // personLocalId and groupLocalId each get a plain value index (111 and 112). Queries can
        // go from a person to its groups, or from a group to its people, without a scan.
        entity.property("personLocalId", 6).id(2, 8097978683255634434L).flags(8).indexId(111, 7435866387333837490L);
        entity.property("groupLocalId", 6).id(3, 1263393995352199484L).flags(8).indexId(112, 8672702997449539626L);
        // Flags 34848 are UNIQUE (32), INDEX_HASH (2048) and UNIQUE_ON_CONFLICT_REPLACE (32768). A
        // put whose pgLocalIdStr equals a stored one replaces the stored object instead of
        // failing. Repeated puts with the same string therefore leave a single row.
        entity.property("pgLocalIdStr", 9).id(4, 6069190022878069661L).flags(34848).indexId(113, 6356970833413591800L);
        entity.property("localId", 6).id(5, 231816996504059450L).flags(129);
        entity.entityDone();
    }

    /**
     * Adds PersonLabelRelation as entity 62, built the same way as PersonGroupRelation but for
     * labels. Its indexes are 114 to 116 and its primary key localId is property 4.
     */
    public static void defPersonLabelRelation(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("PersonLabelRelation");
        entity.id(62, 7737610818581746682L).lastPropertyId(4, 3695750329084432814L);
        entity.property("personLocalId", 6).id(1, 1159249187386418589L).flags(8).indexId(114, 5236895032475097194L);
        entity.property("labelLocalId", 6).id(2, 3396578606628766574L).flags(8).indexId(115, 6865351233948755899L);
        // Same unique, replace-on-conflict hash index as pgLocalIdStr. Putting an object with an
        // existing plLocalIdStr overwrites the stored one.
        entity.property("plLocalIdStr", 9).id(3, 5764581678495685328L).flags(34848).indexId(116, 7877144929132919761L);
        entity.property("localId", 6).id(4, 3695750329084432814L).flags(129);
        entity.entityDone();
    }

    public static void defSummaryBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("SummaryBean");
        entity.id(8, 8023081504221335422L).lastPropertyId(32, 7249551524210474266L);
        entity.flags(1);
        entity.property("localId", 6).id(1, 788490273005412964L).flags(129);
        // The server-side id is a separate Long with a plain value index (86). The key stays
        // localId, so lookups by id go through this index.
        entity.property("id", 6).id(2, 2384809159800602145L).flags(8).indexId(86, 663985073515203460L);
        entity.property("title", 9).id(3, 7249136668979322467L);
        entity.property("localCreateTime", 10).id(5, 4227604461630877455L);
        entity.property("localUpdateTime", 10).id(6, 8168035054315755370L);
        entity.property("createTime", 9).id(7, 259436155126202364L);
        entity.property("updateTime", 9).id(8, 2387528188358891025L);
        entity.property("eventName", 9).id(9, 6103540825958203407L);
        entity.property("todoCount", 5).id(10, 8348323579811575336L);
        // eventLocalId has id 12 but is declared before eId with id 11. eId has an index (87),
        // while eventLocalId has none.
        entity.property("eventLocalId", 6).id(12, 3470681973174166957L);
        entity.property("eId", 6).id(11, 3279710368511976091L).flags(8).indexId(87, 4406832107399350578L);
        entity.property("shareDesc", 9).id(13, 4241273902994014082L);
        entity.property("refSummaryId", 6).id(14, 2929429006961911540L);
        entity.property("refArrangerId", 6).id(15, 6353001515949279284L);
        entity.property("refType", 5).id(16, 4173410214014362392L);
        entity.property("startTime", 10).id(17, 7755432297697304854L);
        entity.property("endTime", 10).id(18, 7641887943047173472L);
        entity.property("repeatType", 9).id(19, 2702995100968719254L);
        entity.property("isAllDay", 9).id(20, 6626139343540106065L);
        entity.property("time", 9).id(22, 6902968962619281463L);
        entity.property("isDel", 9).id(23, 4778959036309527285L);
        entity.property("todoArray", 9).id(25, 8454073923047991868L);
        entity.property("isStar", 9).id(26, 3520922304989935329L);
        entity.property("images", 9).id(27, 2668200423122793787L);
        entity.property("imagesCount", 5).id(28, 2336182633720713679L);
        entity.property("modifyRecordArray", 9).id(29, 1984315424944515996L);
        entity.property("htmlTitle", 9).id(30, 4771009246633500311L);
        entity.property("getAllDataDate", 10).id(32, 7249551524210474266L);
        // This four-argument form, property(name, targetEntityName, virtualTarget, type) with type
        // 11 (Relation), declares a to-one. eventId stores the id of a BoxEventDetailBean reached
        // through the field event. Flags 1544 are INDEXED (8), INDEX_PARTIAL_SKIP_ZERO (512) and
        // VIRTUAL (1024). The index (13) leaves out objects whose eventId is 0, and VIRTUAL means
        // the value need not have its own field in the Java class. It keeps property id 4 although
        // it is declared last.
        entity.property("eventId", "BoxEventDetailBean", "event", 11).id(4, 2181439658414267090L).flags(1544).indexId(13, 1904230117549801346L);
        entity.entityDone();
    }

    /**
     * Adds TemplateConnectionBean as entity 26. Unlike several other entities, createTime and
     * updateTime are Dates here, so they sort and compare as timestamps.
     */
    public static void defTemplateConnectionBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("TemplateConnectionBean");
        entity.id(26, 7269231506412846958L).lastPropertyId(9, 9069533756239837456L);
        entity.property("localId", 6).id(1, 3601390836528940208L).flags(129);
        entity.property("id", 6).id(2, 283550577680654088L);
        // name has a hash index (38) that is not unique, so two templates may share a name and a
        // query can return several.
        entity.property("name", 9).id(3, 3613270832882185418L).flags(2048).indexId(38, 2949791877166646442L);
        entity.property("fieldArray", 9).id(4, 8657388527453710867L);
        entity.property("createTime", 10).id(5, 5310431366361496751L);
        entity.property("updateTime", 10).id(6, 3238209279970787149L);
        entity.property("localCreateTime", 10).id(7, 7153712724830627516L);
        entity.property("localUpdateTime", 10).id(8, 6262043419470888313L);
        entity.property("getAllDataDate", 10).id(9, 9069533756239837456L);
        entity.entityDone();
    }

    /**
     * Adds TemplateOptionBean as entity 56. itemLocalId and templateLocalId are plain, unindexed
     * Longs, so finding the options of one template scans every option.
     */
    public static void defTemplateOptionBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("TemplateOptionBean");
        entity.id(56, 2123518365712549706L).lastPropertyId(6, 2081200808639640328L);
        entity.property("localId", 6).id(1, 1484718322590381264L).flags(129);
        entity.property("itemLocalId", 6).id(2, 4157817175362220245L);
        entity.property("name", 9).id(3, 8411464445995437144L);
        entity.property("itemName", 9).id(4, 2008725039347129786L);
        entity.property("templateLocalId", 6).id(5, 5157825389678799001L);
        entity.property("getAllDataDate", 10).id(6, 2081200808639640328L);
        entity.entityDone();
    }

    public static void defToDoBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("ToDoBean");
        entity.id(37, 6162932791577076610L).lastPropertyId(23, 2291814667304074441L);
        entity.flags(1);
        entity.property("localId", 6).id(1, 7444442644208800008L).flags(129);
        // id gets a plain value index (88), which keeps lookups by the server id fast while
        // localId remains the key.
        entity.property("id", 6).id(2, 5944132770679087908L).flags(8).indexId(88, 7625489354491328765L);
        entity.property("isDone", 9).id(3, 6723045837701786346L);
        // createTime is a String (type 9) but updateTime is a Date (type 10). Sorting or comparing
        // the two needs a conversion.
        entity.property("createTime", 9).id(4, 4364909886615576684L);
        entity.property("updateTime", 10).id(5, 7770297641497120608L);
        entity.property("intro", 9).id(6, 4027510969070329313L);
        entity.property("title", 9).id(7, 8905567119811431795L);
        // istop is a Long (type 6), not a Boolean. eventId and eventLocalId below are Longs that
        // carry NON_PRIMITIVE_TYPE.
        entity.property("istop", 6).id(8, 5640842450699069680L);
        entity.property("eventId", 6).id(9, 2150226597871446222L).flags(2);
        entity.property("eventName", 9).id(10, 5476711529220548680L);
        entity.property("eventLocalId", 6).id(11, 6560260833440027621L).flags(2);
        entity.property("finishTime", 9).id(12, 3314928637333804693L);
        entity.property("localCreateTime", 10).id(13, 5813559749033446476L);
        entity.property("localUpdateTime", 10).id(14, 6112808470022043250L);
        entity.property("sId", 6).id(15, 2176619160080583730L);
        // summaryLocalId has id 18 and summaryName has id 17. Id 16 is taken by the summaryId
        // to-one at the end of the entity.
        entity.property("summaryLocalId", 6).id(18, 889131259710080957L);
        entity.property("summaryName", 9).id(17, 536128717259911336L);
        entity.property("isDel", 9).id(19, 1584717013579873064L);
        entity.property("deadline", 9).id(20, 7372172686492999612L);
        entity.property("advanceMinute", 9).id(21, 8005143398994685432L);
        entity.property("deadlineDate", 10).id(22, 5480891709731751020L);
        entity.property("getAllDataDate", 10).id(23, 2291814667304074441L);
        // A to-one on SummaryBean through the field summary, with the same flags as SummaryBean's
        // eventId. Index 89 skips to-dos that have no summary.
        entity.property("summaryId", "SummaryBean", "summary", 11).id(16, 1276536966375661502L).flags(1544).indexId(89, 7622917026507027804L);
        entity.entityDone();
    }

    /**
     * Adds ToManyTest1 as entity 19, which has only its key property and one to-many relation.
     */
    public static void defToManyTest1(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("ToManyTest1");
        entity.id(19, 7575899204973139107L).lastPropertyId(1, 5598340177526795509L);
        entity.property("localId", 6).id(1, 5598340177526795509L).flags(129);
        // test2 is relation 23. Its target is entity 35 with BoxEventDetailBean's uid, not
        // ToManyTest2, whose entity id is 20.
        entity.relation("test2", 23, 3705224029734378954L, 35, 8777017463481907163L);
        entity.entityDone();
    }

    /**
     * Adds ToManyTest2 as entity 20, which holds only its localId key and declares no relations.
     */
    public static void defToManyTest2(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("ToManyTest2");
        entity.id(20, 2818560916046318863L).lastPropertyId(1, 8590502226555345728L);
        entity.property("localId", 6).id(1, 8590502226555345728L).flags(129);
        entity.entityDone();
    }

    /**
     * Builds the model bytes first, because the BoxStoreBuilder constructor takes them. It then
     * adds one EntityInfo for each entity defined in buildSchemaBytes, in the same alphabetical
     * order. The builder is returned without being built, so the caller can still set options and
     * must call build() itself to open the store.
     */
    public static BoxStoreBuilder registerEntities() {
        // Each call runs buildSchemaBytes again on a fresh ModelBuilder. Two calls give two
        // independent builders with identical models.
        BoxStoreBuilder model = new BoxStoreBuilder(buildSchemaBytes());
        model.entity(ArrangerBean_.__INSTANCE);
        model.entity(BoxAreaBean_.__INSTANCE);
        model.entity(BoxBackupFileBean_.__INSTANCE);
        model.entity(BoxBackupOperationLogBean_.__INSTANCE);
        model.entity(BoxCallContactBean_.__INSTANCE);
        model.entity(BoxCityBean_.__INSTANCE);
        model.entity(BoxCompanyBean_.__INSTANCE);
        model.entity(BoxContactGroupBean_.__INSTANCE);
        model.entity(BoxContactLabelBean_.__INSTANCE);
        model.entity(BoxEventDetailBean_.__INSTANCE);
        model.entity(BoxEventLabelBean_.__INSTANCE);
        model.entity(BoxMassBean_.__INSTANCE);
        model.entity(BoxMemorialDayBean_.__INSTANCE);
        model.entity(BoxOccasionBean_.__INSTANCE);
        model.entity(BoxOperationLogBean_.__INSTANCE);
        model.entity(BoxPostBean_.__INSTANCE);
        model.entity(BoxRelationshipBean_.__INSTANCE);
        model.entity(ContactCommonFilterBean_.__INSTANCE);
        model.entity(ContactGiftBean_.__INSTANCE);
        model.entity(ContactLabelBean_.__INSTANCE);
        model.entity(ContactListItemBean_.__INSTANCE);
        model.entity(EventColorBean_.__INSTANCE);
        // EventLabelBean is the only entity registered through EventLabelBeanEntityInfo.INSTANCE
        // rather than a generated EventLabelBean_ class. That object has to describe the same
        // entity that defEventLabelBean puts in the model (entity 2).
        model.entity(EventLabelBeanEntityInfo.INSTANCE);
        model.entity(ExceptionCrashBean_.__INSTANCE);
        model.entity(FunctionCollectData_.__INSTANCE);
        model.entity(InteractionRecordBean_.__INSTANCE);
        model.entity(PersonBean_.__INSTANCE);
        model.entity(PersonBirthdayBean_.__INSTANCE);
        model.entity(PersonFilterBean_.__INSTANCE);
        model.entity(PersonFilterBean1_.__INSTANCE);
        model.entity(PersonGroupRelation_.__INSTANCE);
        model.entity(PersonLabelRelation_.__INSTANCE);
        model.entity(SummaryBean_.__INSTANCE);
        model.entity(TemplateConnectionBean_.__INSTANCE);
        model.entity(TemplateOptionBean_.__INSTANCE);
        model.entity(ToDoBean_.__INSTANCE);
        model.entity(ToManyTest1_.__INSTANCE);
        model.entity(ToManyTest2_.__INSTANCE);
        return model;
    }

    /**
     * Assembles the full model. It first sets the model-wide last ids, then adds the entities one
     * by one, and finally serializes everything with build().
     */
    public static byte[] buildSchemaBytes() {
        ModelBuilder schema = new ModelBuilder();
        // The last entity id must be the highest entity id in use, paired with its uid. 63 and
        // 3417005078626331557 are BoxOccasionBean's. A new entity would take 64 with a new uid,
        // and this line would move to match.
        schema.lastEntityId(63, 3417005078626331557L);
        // 117 is the index on BoxOccasionBean.name, the highest index id in the model. A new index
        // would take 118, and this call would then name that id and its uid.
        schema.lastIndexId(117, 5769674200812848825L);
        // 41 is BoxPostBean's personBeanList, the highest relation id. Any new to-many or to-one
        // relation takes the next number after it.
        schema.lastRelationId(41, 157101181396666545L);
        // The def calls follow alphabetical order, not entity id order. Each one adds to the same
        // ModelBuilder, and build() must run only after all of them have finished.
        defArrangerBean(schema);
        defBoxAreaBean(schema);
        defBoxBackupFileBean(schema);
        defBoxBackupOperationLogBean(schema);
        defBoxCallContactBean(schema);
        defBoxCityBean(schema);
        defBoxCompanyBean(schema);
        defBoxContactGroupBean(schema);
        defBoxContactLabelBean(schema);
        defBoxEventDetailBean(schema);
        defBoxEventLabelBean(schema);
        defBoxMassBean(schema);
        defBoxMemorialDayBean(schema);
        defBoxOccasionBean(schema);
        defBoxOperationLogBean(schema);
        defBoxPostBean(schema);
        defBoxRelationshipBean(schema);
        defContactCommonFilterBean(schema);
        defContactGiftBean(schema);
        defContactLabelBean(schema);
        defContactListItemBean(schema);
        defEventColorBean(schema);
        defEventLabelBean(schema);
        defExceptionCrashBean(schema);
        defFunctionCollectData(schema);
        defInteractionRecordBean(schema);
        defPersonBean(schema);
        defPersonBirthdayBean(schema);
        defPersonFilterBean(schema);
        defPersonFilterBean1(schema);
        defPersonGroupRelation(schema);
        defPersonLabelRelation(schema);
        defSummaryBean(schema);
        defTemplateConnectionBean(schema);
        defTemplateOptionBean(schema);
        defToDoBean(schema);
        defToManyTest1(schema);
        defToManyTest2(schema);
        return schema.build();
    }

    /**
     * Adds ArrangerBean as entity 42. It has no indexes, and all of its time fields are Dates.
     */
    public static void defArrangerBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("ArrangerBean");
        entity.id(42, 7064518469946063938L).lastPropertyId(8, 4486957081889687076L);
        entity.property("localId", 6).id(1, 7663635262982149325L).flags(129);
        entity.property("id", 6).id(2, 6447071375082534047L);
        entity.property("name", 9).id(3, 8278240921848952921L);
        entity.property("createTime", 10).id(4, 7160165570245818209L);
        entity.property("updateTime", 10).id(5, 4036630195270518792L);
        entity.property("localCreateTime", 10).id(6, 980599392255868054L);
        entity.property("localUpdateTime", 10).id(7, 5964965555804599305L);
        entity.property("getAllDataDate", 10).id(8, 4486957081889687076L);
        entity.entityDone();
    }

    /**
     * Adds BoxAreaBean as entity 36. Here the primary key is the property named id, with flags
     * 129, since there is no localId. The four name strings have hash indexes 82 to 85.
     */
    public static void defBoxAreaBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxAreaBean");
        entity.id(36, 7666529608595599922L).lastPropertyId(10, 6833291283933403131L);
        entity.property("id", 6).id(1, 883755724364004949L).flags(129);
        entity.property("allStr", 9).id(2, 1540749608906438357L).flags(2048).indexId(82, 4690672720213217569L);
        entity.property("provinceName", 9).id(3, 9094352745634072186L).flags(2048).indexId(83, 7384539875690576724L);
        entity.property("cityName", 9).id(4, 4990152528713459425L).flags(2048).indexId(84, 6439060021687874380L);
        entity.property("areaName", 9).id(5, 8231092005277308770L).flags(2048).indexId(85, 2151517794720140315L);
        // code and pid are unindexed Longs, so walking from one area to its parent by pid scans
        // the entity. lon and lat below are Strings, not numbers.
        entity.property("code", 6).id(6, 8904581148676527148L);
        entity.property("pid", 6).id(7, 8923110751517496236L);
        entity.property("lon", 9).id(8, 1702495285949396741L);
        entity.property("lat", 9).id(9, 6176120854628582111L);
        entity.property("type", 9).id(10, 6833291283933403131L);
        entity.entityDone();
    }

    /**
     * Adds BoxBackupFileBean as entity 54. optTime is a plain Long, not a Date, and
     * isWrittenToFile is a Boolean.
     */
    public static void defBoxBackupFileBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxBackupFileBean");
        entity.id(54, 1304049817298000040L).lastPropertyId(5, 6453876593441446070L);
        entity.property("localId", 6).id(1, 2206874452275724423L).flags(129);
        entity.property("optTime", 6).id(2, 6241331946560678565L);
        entity.property("fileName", 9).id(3, 4909643786676196611L);
        entity.property("operationLogArray", 9).id(4, 4834046955552930539L);
        entity.property("isWrittenToFile", 1).id(5, 6453876593441446070L);
        entity.entityDone();
    }

    /**
     * Adds BoxBackupOperationLogBean as entity 53. Its key is localId (property 9), declared near
     * the end, while id (property 5) is only an indexed Long. In BoxOperationLogBean the roles are
     * the other way round.
     */
    public static void defBoxBackupOperationLogBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxBackupOperationLogBean");
        entity.id(53, 1143703913677382542L).lastPropertyId(10, 3713832104154430409L);
        entity.property("operationLogArray", 9).id(1, 6406558790295428207L);
        entity.property("optTime", 6).id(2, 9194809603585136972L);
        entity.property("module", 9).id(3, 5998735820160720729L);
        entity.property("optType", 9).id(4, 4030044872042938245L);
        entity.property("id", 6).id(5, 9218540598208549859L).flags(8).indexId(107, 6311503075844487046L);
        entity.property("dataId", 9).id(6, 5999419233785056570L);
        entity.property("toDoLocalId", 6).id(7, 3259648477117050320L).flags(2);
        // state is an Int (type 5) with a plain value index (105), so queries that select log rows
        // by state avoid a scan.
        entity.property("state", 5).id(8, 4078875589791732369L).flags(8).indexId(105, 4292053376315715738L);
        entity.property("localId", 6).id(9, 7158015856526495677L).flags(129);
        // uniqueStr uses the unique, replace-on-conflict hash index (106). Putting a log row whose
        // uniqueStr is already stored overwrites that row instead of adding another.
        entity.property("uniqueStr", 9).id(10, 3713832104154430409L).flags(34848).indexId(106, 3130323582468598027L);
        entity.entityDone();
    }

    /**
     * Adds BoxCallContactBean as entity 52. connectionLocalId here is a Long, while
     * BoxRelationshipBean stores a property of the same name as a String.
     */
    public static void defBoxCallContactBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxCallContactBean");
        entity.id(52, 642712586089703073L).lastPropertyId(4, 3342244917190349717L);
        entity.property("localId", 6).id(1, 239347057748628793L).flags(129);
        entity.property("id", 6).id(2, 6544634999767783049L);
        entity.property("connectionLocalId", 6).id(3, 343012862399210676L);
        entity.property("localCreateTime", 10).id(4, 3342244917190349717L);
        entity.entityDone();
    }

    /**
     * Adds BoxCityBean as entity 30. cityName and provinceName have non-unique hash indexes (54
     * and 55).
     */
    public static void defBoxCityBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxCityBean");
        entity.id(30, 7312149659504568021L).lastPropertyId(4, 8486500381030816063L);
        entity.property("localId", 6).id(1, 8387171021310948815L).flags(129);
        entity.property("id", 6).id(2, 2172736413869914666L);
        entity.property("cityName", 9).id(3, 8914826177551247780L).flags(2048).indexId(54, 39456120389422436L);
        entity.property("provinceName", 9).id(4, 8486500381030816063L).flags(2048).indexId(55, 5540518319435175212L);
        entity.entityDone();
    }

    /**
     * Adds BoxCompanyBean as entity 40, the target of PersonBean.personCompanies. Its own
     * personBeanList relation (39) points back at PersonBean, but it is a separate relation with
     * its own id.
     */
    public static void defBoxCompanyBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxCompanyBean");
        entity.id(40, 736986565646827270L).lastPropertyId(7, 336694954673819432L);
        entity.property("localId", 6).id(1, 2703242634207151003L).flags(129);
        entity.property("id", 6).id(2, 5136797555876696498L);
        entity.property("name", 9).id(3, 2484810603396382063L).flags(2048).indexId(96, 8177680872379124616L);
        entity.property("localUpdateTime", 10).id(4, 1192645226618835571L);
        entity.property("localCreateTime", 10).id(5, 4207974929526582922L);
        entity.property("createTime", 10).id(6, 5589158391707581024L);
        entity.property("getAllDataDate", 10).id(7, 336694954673819432L);
        // personBeanList is relation 39 and targets PersonBean (entity 14). It is stored apart
        // from relation 40, declared on PersonBean.
        entity.relation("personBeanList", 39, 3181028473968316165L, 14, 2433473387892568831L);
        entity.entityDone();
    }

    /**
     * Adds BoxContactGroupBean as entity 41. The property named id is a plain Long (property 1),
     * and the key is localId (property 2).
     */
    public static void defBoxContactGroupBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxContactGroupBean");
        entity.id(41, 2954360888663987221L).lastPropertyId(12, 448938733026781139L);
        entity.flags(1);
        entity.property("id", 6).id(1, 7385251497099390317L);
        entity.property("localId", 6).id(2, 8296597731019551012L).flags(129);
        entity.property("name", 9).id(3, 3111307923667221294L).flags(2048).indexId(97, 7651169467744006287L);
        entity.property("createTime", 10).id(4, 6684930715454671008L);
        entity.property("updateTime", 10).id(5, 4867747298079399128L);
        entity.property("localCreateTime", 10).id(6, 5472722103263769996L);
        entity.property("localUpdateTime", 10).id(7, 4778053579421798436L);
        entity.property("connectionCount", 6).id(8, 2899147432680476200L);
        entity.property("pid", 6).id(9, 2017951453656740680L);
        entity.property("lev", 5).id(10, 4514465944331968613L);
        entity.property("pLocalId", 6).id(11, 8756693960890087738L);
        entity.property("getAllDataDate", 10).id(12, 448938733026781139L);
        // person is relation 40 here and targets PersonBean. PersonBean has no relation declared
        // toward this entity.
        entity.relation("person", 40, 8794795794613942253L, 14, 2433473387892568831L);
        entity.entityDone();
    }

    /**
     * Adds BoxContactLabelBean as entity 21, the target of PersonBean.personLabels. Property ids
     * 5, 6 and 15 are absent.
     */
    public static void defBoxContactLabelBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxContactLabelBean");
        entity.id(21, 6519701364709300195L).lastPropertyId(16, 1706202578451475645L);
        entity.flags(1);
        entity.property("id", 6).id(1, 628367770859604411L);
        entity.property("userId", 6).id(2, 8662793963332571419L);
        entity.property("localId", 6).id(3, 1037925111452677082L).flags(129);
        // Flags 2080 are UNIQUE (32) plus INDEX_HASH (2048), without replace-on-conflict. A put
        // with a name that is already stored fails with a unique violation instead of overwriting.
        entity.property("name", 9).id(4, 7741186037700115303L).flags(2080).indexId(31, 7376609458260947130L);
        entity.property("createTime", 10).id(7, 5970537002556137357L);
        entity.property("updateTime", 10).id(8, 2491070519219908120L);
        entity.property("localCreateTime", 10).id(9, 4133177900325205093L);
        entity.property("localUpdateTime", 10).id(10, 1107363057645029667L);
        entity.property("connectionCount", 6).id(11, 3488894679915120905L);
        entity.property("pid", 6).id(12, 1897666930823775632L);
        entity.property("lev", 5).id(13, 1389763225299106941L);
        entity.property("pLocalId", 6).id(14, 6583697477270222183L);
        entity.property("getAllDataDate", 10).id(16, 1706202578451475645L);
        // person is relation 28 and targets PersonBean. It is stored separately from PersonBean's
        // personLabels (29).
        entity.relation("person", 28, 5478571374870988747L, 14, 2433473387892568831L);
        entity.entityDone();
    }

    /**
     * Adds BoxEventDetailBean as entity 35. Its id and uid are the target of
     * PersonBean.personEvents, BoxEventLabelBean.event, ToManyTest1.test2 and SummaryBean's
     * eventId to-one.
     */
    public static void defBoxEventDetailBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxEventDetailBean");
        entity.id(35, 8777017463481907163L).lastPropertyId(33, 347128038532148444L);
        entity.flags(1);
        // The server id has a plain value index (76), and localId remains the key. This is the
        // reverse of BoxEventLabelBean, where id is unindexed.
        entity.property("id", 6).id(1, 1120041271076083357L).flags(8).indexId(76, 5277831793675565849L);
        entity.property("localId", 6).id(2, 1850037182043143343L).flags(129);
        entity.property("repeatType", 9).id(3, 7391144943813991133L);
        entity.property("finishRepeatTime", 10).id(4, 1275531963135689499L);
        entity.property("createTime", 10).id(5, 2720787725572877669L);
        // startTime and endTime are Dates with value indexes (77 and 78), so range queries on time
        // can use the index.
        entity.property("startTime", 10).id(6, 7253388120512931050L).flags(8).indexId(77, 4463350834371398978L);
        entity.property("endTime", 10).id(7, 5533224143089671649L).flags(8).indexId(78, 2311410397278463576L);
        entity.property("intro", 9).id(8, 2844463602665890936L);
        entity.property("title", 9).id(9, 5890883100030697148L).flags(2048).indexId(79, 7189637496386425978L);
        entity.property("advanceMinute", 9).id(10, 4533884695284039302L);
        entity.property("isAllDay", 9).id(11, 2645764682931619394L);
        entity.property("duration", 9).id(12, 7019373563584762012L);
        entity.property("place", 9).id(13, 2459091960211320810L);
        entity.property("eventLabelItems", 9).id(14, 9020605088789872936L);
        entity.property("eventConnectionItems", 9).id(15, 4997304523648169893L);
        entity.property("summaries", 9).id(16, 66855961037363535L);
        // color has property id 24 but is declared between 16 and 17. Ids 20 and 22 are also out
        // of line, which is harmless because names carry their own ids.
        entity.property("color", 9).id(24, 5497753690797828688L);
        entity.property("localCreateTime", 10).id(17, 8597240236887948798L);
        entity.property("localUpdateTime", 10).id(18, 8231464718474684351L);
        entity.property("hideDays", 9).id(19, 3907434168998676492L);
        entity.property("toDoCount", 5).id(22, 1503899549061592813L);
        entity.property("userId", 6).id(21, 4852030425036840254L).flags(8).indexId(80, 3879668889178382180L);
        // isDel is a String with a hash index (102). Equality queries on its string value use the
        // index, but range comparisons do not.
        entity.property("isDel", 9).id(23, 256274498284825822L).flags(2048).indexId(102, 7954997579036466692L);
        entity.property("calId", 6).id(25, 6193168429525603072L);
        entity.property("calEventId", 6).id(26, 1108795539532751160L).flags(8).indexId(101, 4453295745522863960L);
        entity.property("rRule", 9).id(27, 8693459306292503979L);
        entity.property("rRuleStr", 9).id(28, 555828405577796120L);
        // dataFrom is an Int marked NON_PRIMITIVE_TYPE. calEventId above has a plain value index
        // (101), while calId is unindexed.
        entity.property("dataFrom", 5).id(29, 4808585875942890134L).flags(2);
        entity.property("modifyRecordArray", 9).id(30, 8919783764033541965L);
        entity.property("summaryModifyRecordArray", 9).id(31, 2297555892499229756L);
        entity.property("getAllDataDate", 10).id(32, 2872139894351767066L);
        entity.property("images", 9).id(33, 347128038532148444L);
        // summary is relation 37 and targets SummaryBean (entity 8). It is a to-many stored
        // separately from SummaryBean's to-one eventId.
        entity.relation("summary", 37, 3775280331053173338L, 8, 8023081504221335422L);
        entity.entityDone();
    }

    /**
     * Adds BoxEventLabelBean as entity 12, with the highest property id 10 from getAllDataDate.
     */
    public static void defBoxEventLabelBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxEventLabelBean");
        entity.id(12, 5310424112517658877L).lastPropertyId(10, 9183010425182262732L);
        entity.property("id", 6).id(1, 6013887718383876253L);
        entity.property("localId", 6).id(2, 3513032031528130101L).flags(129);
        // The same unique, non-replacing hash index as BoxContactLabelBean.name, here index 18.
        // Label names must differ, or the put fails.
        entity.property("name", 9).id(3, 7547068800550539627L).flags(2080).indexId(18, 7102644679107411412L);
        entity.property("eventCount", 5).id(4, 1855422541163708292L).flags(2);
        entity.property("createTime", 10).id(5, 5558015399919443599L);
        // userId carries INDEXED and NON_PRIMITIVE_TYPE (10) with index 30, matching
        // PersonBean.userId.
        entity.property("userId", 6).id(6, 8360944542353509840L).flags(10).indexId(30, 3235583357058108436L);
        entity.property("isSelect", 1).id(7, 482960200997329855L);
        entity.property("localCreateTime", 10).id(8, 7794633666049336088L);
        entity.property("localUpdateTime", 10).id(9, 8595691883427747356L);
        entity.property("getAllDataDate", 10).id(10, 9183010425182262732L);
        // event is relation 8, the lowest relation id in the model, and targets
        // BoxEventDetailBean.
        entity.relation("event", 8, 7101246031022527253L, 35, 8777017463481907163L);
        entity.entityDone();
    }

    /**
     * Adds BoxMassBean as entity 44 with the no-argument-constructor flag. content has a
     * non-unique hash index (99).
     */
    public static void defBoxMassBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxMassBean");
        entity.id(44, 8801442685684852770L).lastPropertyId(8, 8749245813426320117L);
        entity.flags(1);
        entity.property("localId", 6).id(1, 192693461891088480L).flags(129);
        entity.property("id", 6).id(2, 2342790423211627645L);
        entity.property("content", 9).id(3, 1299376206615045839L).flags(2048).indexId(99, 7548523355415069950L);
        entity.property("localUpdateTime", 10).id(4, 442319194276030408L);
        entity.property("localCreateTime", 10).id(5, 6079178739381282020L);
        entity.property("state", 9).id(6, 3474075655196103142L);
        entity.property("smsReceiverArray", 9).id(7, 8537586990365462067L);
        entity.property("getAllDataDate", 10).id(8, 8749245813426320117L);
        entity.entityDone();
    }

    /**
     * Adds BoxMemorialDayBean as entity 50. localCreateTime and localUpdateTime are Strings here,
     * while date, sortDate and remindDate are Dates. lunarDate and sortLunarDate stay Strings.
     */
    public static void defBoxMemorialDayBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxMemorialDayBean");
        entity.id(50, 2769961462640073757L).lastPropertyId(17, 5116534539567993882L);
        entity.property("localId", 6).id(1, 5620786538698302823L).flags(129);
        entity.property("id", 6).id(2, 3581032457507814388L);
        entity.property("name", 9).id(3, 2562707715255140340L);
        entity.property("commemorationDate", 9).id(4, 7296720910481254876L);
        entity.property("advanceDay", 9).id(5, 1255937938030448788L);
        entity.property("repeatType", 9).id(6, 5299103921251274772L);
        entity.property("connectionArray", 9).id(7, 8873336892558753619L);
        entity.property("localCreateTime", 9).id(8, 5212388839671811530L);
        entity.property("localUpdateTime", 9).id(9, 4953066365811938821L);
        entity.property("date", 10).id(10, 1229766108728431135L);
        entity.property("sortDate", 10).id(11, 7682984361946939040L);
        entity.property("remindDate", 10).id(12, 5455132463678472809L);
        entity.property("dateType", 9).id(13, 8889613410201983604L);
        entity.property("lunarDate", 9).id(14, 8549166483776843548L);
        entity.property("sortLunarDate", 9).id(15, 7554240070681022095L);
        // eventLocalId is a Long marked NON_PRIMITIVE_TYPE but has no index, so finding the
        // memorial days of one event scans the entity.
        entity.property("eventLocalId", 6).id(16, 6104274189780504644L).flags(2);
        entity.property("getAllDataDate", 10).id(17, 5116534539567993882L);
        entity.entityDone();
    }

    /**
     * Adds BoxOccasionBean as entity 63, the highest entity id. Its name index (117) is the
     * highest index id, and both are repeated in buildSchemaBytes.
     */
    public static void defBoxOccasionBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxOccasionBean");
        entity.id(63, 3417005078626331557L).lastPropertyId(8, 8757499284537837317L);
        entity.property("localId", 6).id(1, 4968848188743789748L).flags(129);
        entity.property("id", 6).id(2, 2990149417948956296L);
        entity.property("name", 9).id(3, 1237678182541757058L).flags(2048).indexId(117, 5769674200812848825L);
        entity.property("localUpdateTime", 10).id(4, 2749567572844044634L);
        entity.property("localCreateTime", 10).id(5, 2729717945986920603L);
        entity.property("createTime", 10).id(6, 5631352729330879543L);
        entity.property("updateTime", 10).id(7, 5448714439981122095L);
        entity.property("getAllDataDate", 10).id(8, 8757499284537837317L);
        entity.entityDone();
    }

    /**
     * Adds BoxOperationLogBean as entity 9. Its key is the property named id (property 5, flags
     * 129), and there is no localId.
     */
    public static void defBoxOperationLogBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxOperationLogBean");
        entity.id(9, 1704667193785758568L).lastPropertyId(7, 8848025466363428584L);
        entity.property("operationLogArray", 9).id(1, 3696716516342365834L);
        entity.property("optTime", 6).id(2, 668525710775100272L);
        entity.property("module", 9).id(3, 4551733990006424758L).flags(2048).indexId(14, 7454601312425445156L);
        entity.property("optType", 9).id(4, 3404383872903778020L).flags(2048).indexId(15, 6966391020327008870L);
        entity.property("id", 6).id(5, 1404525864781039601L).flags(129);
        entity.property("dataId", 9).id(6, 9131248249839231972L).flags(2048).indexId(16, 6368307070247491793L);
        entity.property("toDoLocalId", 6).id(7, 8848025466363428584L).flags(10).indexId(37, 131166299673708495L);
        entity.entityDone();
    }

    /**
     * Adds BoxPostBean as entity 46. Its personBeanList relation, with id 41, is the highest
     * relation id in the model.
     */
    public static void defBoxPostBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxPostBean");
        entity.id(46, 2655013551547498232L).lastPropertyId(8, 3266476870497924244L);
        entity.property("localId", 6).id(1, 7640597695463030174L).flags(129);
        entity.property("id", 6).id(2, 1516747276924776794L);
        entity.property("name", 9).id(3, 8572516215146846973L).flags(2048).indexId(104, 7105650175937027070L);
        entity.property("localUpdateTime", 10).id(4, 2691459599044756846L);
        entity.property("localCreateTime", 10).id(5, 5072778070539646963L);
        entity.property("createTime", 10).id(6, 6520275406895975732L);
        entity.property("updateTime", 10).id(7, 5617549864565731529L);
        entity.property("getAllDataDate", 10).id(8, 3266476870497924244L);
        entity.relation("personBeanList", 41, 157101181396666545L, 14, 2433473387892568831L);
        entity.entityDone();
    }

    /**
     * Adds BoxRelationshipBean as entity 58. Apart from localId and getAllDataDate, every property
     * is a String, including the local ids and dates.
     */
    public static void defBoxRelationshipBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("BoxRelationshipBean");
        entity.id(58, 1857974628606889018L).lastPropertyId(13, 3714883998939947319L);
        entity.property("localId", 6).id(1, 5838202736081007346L).flags(129);
        entity.property("solarDate", 9).id(2, 2381911930987263774L);
        // connectionLocalId and myLocalId are Strings with hash indexes (109 and 110). Queries
        // must compare them as text, even where other entities hold local ids as Longs.
        entity.property("connectionLocalId", 9).id(3, 2448535366728170956L).flags(2048).indexId(109, 8612472140829507327L);
        entity.property("gender", 9).id(4, 3485875134239458754L);
        entity.property("lunarDate", 9).id(5, 4967477325098134138L);
        entity.property("name", 9).id(6, 5160971416918559541L);
        entity.property("remark", 9).id(7, 6618929131589933398L);
        entity.property("relationshipLocalId", 9).id(8, 828860560753544731L);
        entity.property("myLocalId", 9).id(9, 2703131823839586345L).flags(2048).indexId(110, 4815092151209135953L);
        entity.property("remindType", 9).id(10, 9079480176385675481L);
        entity.property("birthVal", 9).id(11, 3027467381368177587L);
        entity.property("advanceGiftDay", 9).id(12, 135594155916147840L);
        entity.property("getAllDataDate", 10).id(13, 3714883998939947319L);
        entity.entityDone();
    }

    /**
     * Adds ContactCommonFilterBean as entity 45. It has no indexes, and its conditions are kept in
     * the single String conditionFieldArray.
     */
    public static void defContactCommonFilterBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("ContactCommonFilterBean");
        entity.id(45, 838285693014551815L).lastPropertyId(7, 6264191472513272255L);
        entity.property("localId", 6).id(1, 5080255731843246224L).flags(129);
        entity.property("id", 6).id(2, 5898584948119491424L);
        entity.property("name", 9).id(3, 6503294056436419227L);
        entity.property("conditionFieldArray", 9).id(4, 5988976519666831049L);
        entity.property("localCreateTime", 10).id(5, 7432888127322888078L);
        entity.property("localUpdateTime", 10).id(6, 4676647717078445848L);
        entity.property("getAllDataDate", 10).id(7, 6264191472513272255L);
        entity.entityDone();
    }

    /**
     * Adds ContactGiftBean as entity 51. giftDate is a String and giftDateDate is a Date, so the
     * gift date is held in both forms. localCreateTime and localUpdateTime are Strings.
     */
    public static void defContactGiftBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("ContactGiftBean");
        entity.id(51, 7966481453284750261L).lastPropertyId(15, 423237861558924144L);
        entity.property("localId", 6).id(1, 183296955201448460L).flags(129);
        entity.property("id", 6).id(2, 9130594439842053380L);
        entity.property("connectionId", 6).id(3, 7247667480352117738L);
        entity.property("connectionLocalId", 6).id(4, 4533567843828996293L);
        entity.property("name", 9).id(5, 4842477546573189678L);
        entity.property("type", 9).id(6, 6208242896066456630L);
        entity.property("state", 9).id(7, 8220505374092644406L);
        entity.property("giftDate", 9).id(8, 4481517377879092430L);
        entity.property("priceRange", 9).id(9, 2116698349863649229L);
        entity.property("remark", 9).id(10, 5491402204220604647L);
        entity.property("localCreateTime", 9).id(11, 6323128257290243496L);
        entity.property("localUpdateTime", 9).id(12, 1986755605220165627L);
        entity.property("images", 9).id(13, 6998273437395771109L);
        entity.property("giftDateDate", 10).id(14, 7865953524364311806L);
        entity.property("getAllDataDate", 10).id(15, 423237861558924144L);
        entity.entityDone();
    }

    /**
     * Adds ContactLabelBean as entity 3, with only a key named id and a name. The name's hash
     * index has index id 2.
     */
    public static void defContactLabelBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("ContactLabelBean");
        entity.id(3, 8393530132302194853L).lastPropertyId(2, 6749860769489766740L);
        entity.flags(1);
        entity.property("id", 6).id(1, 1258576927054472225L).flags(129);
        entity.property("name", 9).id(2, 6749860769489766740L).flags(2048).indexId(2, 531724467827962592L);
        entity.entityDone();
    }

    /**
     * Adds ContactListItemBean as entity 60. It reuses several PersonBean property names with its
     * own uids, and it has no indexes or relations.
     */
    public static void defContactListItemBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("ContactListItemBean");
        entity.id(60, 7524835305221902878L).lastPropertyId(12, 9112103485401270815L);
        entity.property("localId", 6).id(1, 3153352183301841075L).flags(129);
        entity.property("name", 9).id(2, 5671836885457714182L);
        entity.property("headImg", 9).id(3, 8721290848106294793L);
        entity.property("lastTwo", 9).id(4, 3676072442746224230L);
        entity.property("initials", 9).id(5, 81488914086497516L);
        entity.property("id", 6).id(6, 3395586308105376577L);
        entity.property("mobile", 9).id(7, 2723398166533872275L);
        entity.property("nickname", 9).id(8, 236963836886431184L);
        // fieldList carries NON_PRIMITIVE_TYPE (2), unlike PersonBean.fieldList, which has no
        // flags.
        entity.property("fieldList", 9).id(9, 2462007920706580412L).flags(2);
        entity.property("isDel", 9).id(10, 7306634421614205186L);
        entity.property("localCreateTime", 10).id(11, 4625419349645400124L);
        entity.property("isWatch", 9).id(12, 9112103485401270815L);
        entity.entityDone();
    }

    /**
     * Adds EventColorBean as entity 55. Property id 2 is absent, so colorName starts at 3.
     */
    public static void defEventColorBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("EventColorBean");
        entity.id(55, 8425131579574006007L).lastPropertyId(6, 8743261051342925336L);
        entity.property("localId", 6).id(1, 1196783780802730025L).flags(129);
        entity.property("colorName", 9).id(3, 405825017344604894L);
        // colorValue has the unique, replace-on-conflict hash index (108). Putting a color with an
        // existing colorValue replaces the stored row.
        entity.property("colorValue", 9).id(4, 8109984725614308538L).flags(34848).indexId(108, 1733888301257277731L);
        entity.property("localCreateTime", 10).id(5, 8825996045955993279L);
        entity.property("localUpdateTime", 10).id(6, 8743261051342925336L);
        entity.entityDone();
    }

    /**
     * Adds EventLabelBean as entity 2. Its key is the property named id, and it is registered
     * through EventLabelBeanEntityInfo in registerEntities.
     */
    public static void defEventLabelBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("EventLabelBean");
        entity.id(2, 704558544647273214L).lastPropertyId(3, 191880450551621900L);
        entity.flags(1);
        entity.property("id", 6).id(1, 3986847332189444671L).flags(129);
        // This hash index has index id 1, the lowest in the model.
        entity.property("name", 9).id(2, 3014778391112851423L).flags(2048).indexId(1, 9021902563657036807L);
        entity.property("eventCount", 5).id(3, 191880450551621900L).flags(2);
        entity.entityDone();
    }

    /**
     * Adds ExceptionCrashBean as entity 47, holding only a key and the String crashInfo.
     */
    public static void defExceptionCrashBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("ExceptionCrashBean");
        entity.id(47, 4178300830108434465L).lastPropertyId(2, 7583128929040020663L);
        entity.property("localId", 6).id(1, 6184593713511949374L).flags(129);
        entity.property("crashInfo", 9).id(2, 7583128929040020663L);
        entity.entityDone();
    }

    /**
     * Adds FunctionCollectData as entity 57. All four properties are plain Longs with no flags
     * beyond the key's, and none is indexed.
     */
    public static void defFunctionCollectData(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("FunctionCollectData");
        entity.id(57, 7007167384948624354L).lastPropertyId(4, 1634344321924539209L);
        entity.property("localId", 6).id(1, 4934745190644369027L).flags(129);
        entity.property("functionType", 6).id(2, 4234706005032047917L);
        entity.property("collectType", 6).id(3, 98679476382177060L);
        entity.property("currentTotalTimes", 6).id(4, 1634344321924539209L);
        entity.entityDone();
    }

    /**
     * Adds InteractionRecordBean as entity 49. interactionTime is a String and interactionTimeDate
     * is a Date. connectionLocalId is a Long, while connectionLocalIds holds a String.
     */
    public static void defInteractionRecordBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.entity("InteractionRecordBean");
        entity.id(49, 7781258023565954301L).lastPropertyId(13, 3381546874301119832L);
        entity.property("localId", 6).id(1, 1031383588760089238L).flags(129);
        entity.property("content", 9).id(2, 7777540327004421570L);
        entity.property("interactionTime", 9).id(3, 1844125121321786144L);
        entity.property("localCreateTime", 9).id(4, 5390807594272152240L);
        entity.property("localUpdateTime", 9).id(5, 4217652081176115545L);
        entity.property("type", 9).id(6, 8832015747446445843L);
        entity.property("id", 6).id(7, 6361114865188185659L);
        entity.property("connectionId", 6).id(8, 8438686291117975306L);
        entity.property("connectionLocalId", 6).id(9, 3177791581998063014L);
        entity.property("connectionLocalIds", 9).id(10, 980930966685970619L);
        entity.property("interactionTimeDate", 10).id(11, 1637322108284833857L);
        // getAllDataDate has property id 12, and images (13) is the highest property id, which is
        // why lastPropertyId names 13 and that uid.
        entity.property("getAllDataDate", 10).id(12, 3503428292313101202L);
        entity.property("images", 9).id(13, 3381546874301119832L);
        entity.entityDone();
    }
}
