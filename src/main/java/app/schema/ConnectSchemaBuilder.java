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
     * Defines PersonBean with its properties and three relations to other entities. Four other
     * entities point their relations at this entity's e pair.
     */
    public static void defPersonBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("PersonBean");
        // The e pair is this entity's own number and long. The f pair repeats the pair of the
        // highest-numbered property, groupLocalIdStr at 29. BoxCompanyBean, BoxContactGroupBean,
        // BoxContactLabelBean and BoxPostBean name 14 / 2433473387892568831L as a relation target,
        // so this pair can't change alone.
        entity.e(14, 2433473387892568831L).f(29, 8037014337780422223L);
        entity.d(1);
        // Exactly one property in each entity is given 129 by c. Here it is localId; in
        // BoxAreaBean, BoxOperationLogBean, ContactLabelBean and EventLabelBean it is id.
        entity.g("localId", 6).d(1, 2253010814585303873L).c(129);
        // Each property with an e pair also has the 8 or the 2048 bit in its c value (2050 = 2048
        // + 2), and each property with either bit has an e pair. Keep the two together when
        // editing.
        entity.g("name", 9).d(2, 1812388876180604438L).c(2050).e(20, 4789394415172149017L);
        entity.g("headImg", 9).d(3, 6497863433945506008L);
        entity.g("lastTwo", 9).d(4, 1140365216033105730L).c(2);
        entity.g("initials", 9).d(5, 8860019008669050847L);
        entity.g("id", 6).d(6, 5920758224205829125L);
        // Property numbers do not follow declaration order. isSelect is 13 but sits between 6 and
        // 7, and 11, 12, 15 and 20 are unused. A new property takes a number above 29, and the f
        // pair above must then repeat it.
        entity.g("isSelect", 1).d(13, 54405579235922997L);
        entity.g("connectionName", 9).d(7, 5921978802815763402L);
        entity.g("connectionId", 6).d(8, 7791296038392226231L);
        entity.g("mobile", 9).d(9, 1485833717240675988L).c(2);
        entity.g("fieldList", 9).d(10, 3579187476070281660L);
        // 10 = 8 + 2; the 8 bit is paired with e number 29.
        entity.g("userId", 6).d(14, 8664965777499424534L).c(10).e(29, 6140393417420805192L);
        entity.g("localCreateTime", 10).d(16, 7668852077066377285L);
        entity.g("localUpdateTime", 10).d(17, 2460736835968250011L);
        entity.g("colorIndex", 5).d(18, 9049543128949742582L);
        entity.g("nickname", 9).d(21, 7900882723844051077L);
        entity.g("isDel", 9).d(22, 888958706818174563L);
        entity.g("isHeader", 1).d(19, 6705479983741923840L);
        entity.g("cardAddress", 9).d(23, 8985270244911247449L);
        entity.g("pinyinName", 9).d(24, 7512403138236806582L);
        entity.g("remindInitDate", 9).d(25, 1102401217895344351L);
        entity.g("remindCycle", 6).d(26, 5587689702445044811L);
        entity.g("isWatch", 9).d(27, 5358649022136128835L);
        entity.g("getAllDataDate", 10).d(28, 2704508130285374746L);
        entity.g("groupLocalIdStr", 9).d(29, 8037014337780422223L);
        // The last two arguments are the target entity's e pair: 35 is BoxEventDetailBean, 21 is
        // BoxContactLabelBean and 40 is BoxCompanyBean. The first number comes from the
        // schema-wide relation sequence.
        entity.j("personEvents", 26, 1521028076549352585L, 35, 8777017463481907163L);
        entity.j("personLabels", 29, 6379810489772340687L, 21, 6519701364709300195L);
        entity.j("personCompanies", 38, 7883061860107749317L, 40, 736986565646827270L);
        entity.c();
    }

    /**
     * Defines PersonBirthdayBean, a flat entity with no relations or e pairs on its properties.
     */
    public static void defPersonBirthdayBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("PersonBirthdayBean");
        // The f pair matches getAllDataDate at 40, the highest number here. Numbers 7 to 11 and 36
        // are unused.
        entity.e(25, 4557963676893378231L).f(40, 1092759191213694853L);
        entity.g("localId", 6).d(1, 3659261131683525358L).c(129);
        entity.g("pId", 6).d(2, 7183875162628969464L);
        entity.g("solar", 10).d(3, 1682457759891796883L);
        entity.g("lunar", 10).d(4, 2232594026314844875L);
        entity.g("advanceDay", 5).d(5, 6725766062865947866L);
        entity.g("remindType", 5).d(6, 4007575572650417575L);
        entity.g("solarMonthDay", 9).d(12, 6442595868699642381L);
        entity.g("solarAdvanceMonthDay", 9).d(14, 6987914089581589569L);
        entity.g("lunarMonthDay", 9).d(13, 6342466197751301651L);
        entity.g("lunarAdvanceMonthDay", 9).d(15, 9005158986576744749L);
        entity.g("name", 9).d(16, 3014635260707562453L);
        entity.g("solarStr", 9).d(17, 1515162732673960674L);
        entity.g("lunarStr", 9).d(18, 8794222595002701899L);
        entity.g("remindDateStr", 9).d(19, 8255576505109993701L);
        entity.g("isToday", 1).d(20, 4654372829486930827L);
        entity.g("isAdvance", 1).d(22, 652865878916842116L);
        entity.g("isSolar", 1).d(21, 5716636791323216412L);
        entity.g("isParticipant", 1).d(23, 8638297453339427614L);
        entity.g("participantStr", 9).d(24, 4710861902249276997L);
        entity.g("currentSolarMonthDay", 9).d(25, 4939912165171759218L);
        entity.g("currentLunarMonthDay", 9).d(26, 6716107539339439259L);
        entity.g("headImg", 9).d(27, 6482386946645946635L);
        entity.g("lastTwo", 9).d(28, 2529167480587136020L);
        entity.g("participantPName", 9).d(32, 8864914226302536450L);
        entity.g("participantBirthStr", 9).d(29, 8926414800113088064L);
        entity.g("participantBirthName", 9).d(30, 2114844885612033932L);
        entity.g("currentYear", 9).d(31, 981141020842721922L);
        // A c value of 2 alone never comes with an e pair.
        entity.g("currentSolarTimeMillis", 6).d(33, 2536096407168916110L).c(2);
        entity.g("jsonStr", 9).d(34, 1423640597476742180L);
        entity.g("pValIndex", 5).d(35, 3692787336190505226L).c(2);
        entity.g("sortTimeMillis", 6).d(37, 2760858448703534815L).c(2);
        entity.g("isUncertainYear", 9).d(38, 9148803097170023033L);
        entity.g("isUncertainBirth", 9).d(39, 1979021490985789086L);
        entity.g("getAllDataDate", 10).d(40, 1092759191213694853L);
        entity.c();
    }

    /**
     * Defines PersonFilterBean. Its three e pairs (90 to 92) sit on value, personLocalId and
     * itemLocalId.
     */
    public static void defPersonFilterBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("PersonFilterBean");
        // The f pair repeats isSelect at 24, the highest number here, even though remindType (19)
        // and advanceGiftDay (18) are declared after 20 and 21.
        entity.e(38, 7200562759024328756L).f(24, 3555709565736375765L);
        entity.g("localId", 6).d(1, 4533281710307135410L).c(129);
        entity.g("value", 9).d(2, 311351624492002417L).c(2048).e(90, 7829011754658649894L);
        entity.g("personLocalId", 6).d(3, 6554331607656046978L).c(8).e(91, 6458140899408016149L);
        entity.g("itemLocalId", 6).d(4, 5321578531330583420L).c(8).e(92, 3755335230976242832L);
        entity.g("connectionId", 6).d(5, 6486841177437492338L);
        entity.g("isEnable", 9).d(6, 4792328162267813848L);
        entity.g("isSibling", 9).d(7, 5866617203119013287L);
        entity.g("name", 9).d(8, 7769867825775627746L);
        entity.g("options", 9).d(9, 234505226028531116L);
        entity.g("keyword", 9).d(10, 1305630205407248603L);
        entity.g("isSys", 9).d(11, 5548638852464376901L);
        entity.g("attribute1", 9).d(12, 1181375466069596902L);
        entity.g("createTime", 9).d(13, 2608547591268454579L);
        entity.g("updateTime", 9).d(14, 5954862247450177924L);
        entity.g("delStatus", 9).d(15, 512969090790486405L);
        entity.g("localUpdateTime", 10).d(16, 517627807520492692L);
        entity.g("localCreateTime", 10).d(17, 5110432351047700544L);
        entity.g("solarDate", 10).d(20, 3274535900707168528L);
        entity.g("lunarDate", 10).d(21, 7463947324819874757L);
        entity.g("remindType", 5).d(19, 2048592636626691695L);
        entity.g("advanceGiftDay", 5).d(18, 4874721376736085207L);
        entity.g("type", 5).d(22, 1680406309574468546L);
        entity.g("type2", 9).d(23, 4438692596435157058L);
        entity.g("isSelect", 1).d(24, 3555709565736375765L);
        entity.c();
    }

    /**
     * Defines PersonFilterBean1. The field names match PersonFilterBean, but each property has its
     * own pair, and it adds pinyinValue and oldValue.
     */
    public static void defPersonFilterBean1(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("PersonFilterBean1");
        // The f pair repeats oldValue at 26.
        entity.e(39, 6918269464090713887L).f(26, 8146413649230482234L);
        entity.g("localId", 6).d(1, 3230946111888831254L).c(129);
        entity.g("value", 9).d(2, 2875772374194982030L).c(2048).e(93, 744113505659070463L);
        entity.g("personLocalId", 6).d(3, 425060309790919935L).c(8).e(94, 871977998054000163L);
        entity.g("itemLocalId", 6).d(4, 9217829652528573369L).c(8).e(95, 6349055922767448645L);
        entity.g("connectionId", 6).d(5, 2718177303043846082L);
        entity.g("isEnable", 9).d(6, 977593696036663364L);
        entity.g("isSibling", 9).d(7, 4021965586615425952L);
        entity.g("name", 9).d(8, 3829686767465296201L);
        entity.g("options", 9).d(9, 4596790870475333961L);
        entity.g("keyword", 9).d(10, 3290384991333841407L);
        entity.g("isSys", 9).d(11, 1948540526329602272L);
        entity.g("attribute1", 9).d(12, 5538280037705149L);
        entity.g("createTime", 9).d(13, 1283639258402491038L);
        entity.g("updateTime", 9).d(14, 4997096160033091268L);
        entity.g("delStatus", 9).d(15, 5959187301322985497L);
        entity.g("localUpdateTime", 10).d(16, 2644571003907000507L);
        entity.g("localCreateTime", 10).d(17, 6469536326109386166L);
        // Here solarDate and lunarDate take code 6 with c value 2 and numbers 18 and 19.
        // PersonFilterBean gives them code 10 and numbers 20 and 21, so lines can't be copied
        // between the two entities.
        entity.g("solarDate", 6).d(18, 3015691282216169277L).c(2);
        entity.g("lunarDate", 6).d(19, 2669025824915714902L).c(2);
        entity.g("remindType", 5).d(20, 4842802270056959580L);
        entity.g("advanceGiftDay", 5).d(21, 4974359207072343999L);
        entity.g("type", 5).d(22, 4396462947788773970L);
        entity.g("type2", 9).d(23, 4546239248715084777L);
        entity.g("isSelect", 1).d(24, 2900634784968878879L);
        // Same c value as value (2048), with its own e number 103.
        entity.g("pinyinValue", 9).d(25, 4317512998876382269L).c(2048).e(103, 8833439172351936544L);
        entity.g("oldValue", 9).d(26, 8146413649230482234L);
        entity.c();
    }

    /**
     * Defines PersonGroupRelation, which links a person and a group by their local ids.
     */
    public static void defPersonGroupRelation(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("PersonGroupRelation");
        // There is no property number 1. localId is number 5, holds the 129 value and is repeated
        // in the f pair, so the property with 129 need not be the first or have the lowest number.
        entity.e(61, 809092886535987596L).f(5, 231816996504059450L);
        entity.g("personLocalId", 6).d(2, 8097978683255634434L).c(8).e(111, 7435866387333837490L);
        entity.g("groupLocalId", 6).d(3, 1263393995352199484L).c(8).e(112, 8672702997449539626L);
        // 34848 = 32768 + 2048 + 32; the 2048 bit goes with e number 113. plLocalIdStr, uniqueStr
        // and colorValue use the same value.
        entity.g("pgLocalIdStr", 9).d(4, 6069190022878069661L).c(34848).e(113, 6356970833413591800L);
        entity.g("localId", 6).d(5, 231816996504059450L).c(129);
        entity.c();
    }

    public static void defPersonLabelRelation(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("PersonLabelRelation");
        // Same layout as PersonGroupRelation, with localId moved to number 4.
        entity.e(62, 7737610818581746682L).f(4, 3695750329084432814L);
        entity.g("personLocalId", 6).d(1, 1159249187386418589L).c(8).e(114, 5236895032475097194L);
        entity.g("labelLocalId", 6).d(2, 3396578606628766574L).c(8).e(115, 6865351233948755899L);
        entity.g("plLocalIdStr", 9).d(3, 5764581678495685328L).c(34848).e(116, 7877144929132919761L);
        entity.g("localId", 6).d(4, 3695750329084432814L).c(129);
        entity.c();
    }

    /**
     * Defines SummaryBean. BoxEventDetailBean's summary relation names its e pair (8 /
     * 8023081504221335422L).
     */
    public static void defSummaryBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("SummaryBean");
        // The f pair repeats getAllDataDate at 32. Numbers 21, 24 and 31 are unused.
        entity.e(8, 8023081504221335422L).f(32, 7249551524210474266L);
        entity.d(1);
        entity.g("localId", 6).d(1, 788490273005412964L).c(129);
        entity.g("id", 6).d(2, 2384809159800602145L).c(8).e(86, 663985073515203460L);
        entity.g("title", 9).d(3, 7249136668979322467L);
        entity.g("localCreateTime", 10).d(5, 4227604461630877455L);
        entity.g("localUpdateTime", 10).d(6, 8168035054315755370L);
        entity.g("createTime", 9).d(7, 259436155126202364L);
        entity.g("updateTime", 9).d(8, 2387528188358891025L);
        entity.g("eventName", 9).d(9, 6103540825958203407L);
        entity.g("todoCount", 5).d(10, 8348323579811575336L);
        entity.g("eventLocalId", 6).d(12, 3470681973174166957L);
        entity.g("eId", 6).d(11, 3279710368511976091L).c(8).e(87, 4406832107399350578L);
        entity.g("shareDesc", 9).d(13, 4241273902994014082L);
        entity.g("refSummaryId", 6).d(14, 2929429006961911540L);
        entity.g("refArrangerId", 6).d(15, 6353001515949279284L);
        entity.g("refType", 5).d(16, 4173410214014362392L);
        entity.g("startTime", 10).d(17, 7755432297697304854L);
        entity.g("endTime", 10).d(18, 7641887943047173472L);
        entity.g("repeatType", 9).d(19, 2702995100968719254L);
        entity.g("isAllDay", 9).d(20, 6626139343540106065L);
        entity.g("time", 9).d(22, 6902968962619281463L);
        entity.g("isDel", 9).d(23, 4778959036309527285L);
        entity.g("todoArray", 9).d(25, 8454073923047991868L);
        entity.g("isStar", 9).d(26, 3520922304989935329L);
        entity.g("images", 9).d(27, 2668200423122793787L);
        entity.g("imagesCount", 5).d(28, 2336182633720713679L);
        entity.g("modifyRecordArray", 9).d(29, 1984315424944515996L);
        entity.g("htmlTitle", 9).d(30, 4771009246633500311L);
        entity.g("getAllDataDate", 10).d(32, 7249551524210474266L);
        // eventId is declared last but numbered 4, and its target is given by name
        // ("BoxEventDetailBean") rather than by pair. 1544 = 1024 + 512 + 8; the 8 bit goes with e
        // number 13.
        entity.i("eventId", "BoxEventDetailBean", "event", 11).d(4, 2181439658414267090L).c(1544).e(13, 1904230117549801346L);
        entity.c();
    }

    public static void defTemplateConnectionBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("TemplateConnectionBean");
        entity.e(26, 7269231506412846958L).f(9, 9069533756239837456L);
        entity.g("localId", 6).d(1, 3601390836528940208L).c(129);
        entity.g("id", 6).d(2, 283550577680654088L);
        entity.g("name", 9).d(3, 3613270832882185418L).c(2048).e(38, 2949791877166646442L);
        entity.g("fieldArray", 9).d(4, 8657388527453710867L);
        entity.g("createTime", 10).d(5, 5310431366361496751L);
        entity.g("updateTime", 10).d(6, 3238209279970787149L);
        entity.g("localCreateTime", 10).d(7, 7153712724830627516L);
        entity.g("localUpdateTime", 10).d(8, 6262043419470888313L);
        entity.g("getAllDataDate", 10).d(9, 9069533756239837456L);
        entity.c();
    }

    public static void defTemplateOptionBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("TemplateOptionBean");
        entity.e(56, 2123518365712549706L).f(6, 2081200808639640328L);
        entity.g("localId", 6).d(1, 1484718322590381264L).c(129);
        entity.g("itemLocalId", 6).d(2, 4157817175362220245L);
        entity.g("name", 9).d(3, 8411464445995437144L);
        entity.g("itemName", 9).d(4, 2008725039347129786L);
        entity.g("templateLocalId", 6).d(5, 5157825389678799001L);
        entity.g("getAllDataDate", 10).d(6, 2081200808639640328L);
        entity.c();
    }

    public static void defToDoBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("ToDoBean");
        entity.e(37, 6162932791577076610L).f(23, 2291814667304074441L);
        entity.d(1);
        entity.g("localId", 6).d(1, 7444442644208800008L).c(129);
        entity.g("id", 6).d(2, 5944132770679087908L).c(8).e(88, 7625489354491328765L);
        entity.g("isDone", 9).d(3, 6723045837701786346L);
        entity.g("createTime", 9).d(4, 4364909886615576684L);
        entity.g("updateTime", 10).d(5, 7770297641497120608L);
        entity.g("intro", 9).d(6, 4027510969070329313L);
        entity.g("title", 9).d(7, 8905567119811431795L);
        entity.g("istop", 6).d(8, 5640842450699069680L);
        entity.g("eventId", 6).d(9, 2150226597871446222L).c(2);
        entity.g("eventName", 9).d(10, 5476711529220548680L);
        entity.g("eventLocalId", 6).d(11, 6560260833440027621L).c(2);
        entity.g("finishTime", 9).d(12, 3314928637333804693L);
        entity.g("localCreateTime", 10).d(13, 5813559749033446476L);
        entity.g("localUpdateTime", 10).d(14, 6112808470022043250L);
        entity.g("sId", 6).d(15, 2176619160080583730L);
        entity.g("summaryLocalId", 6).d(18, 889131259710080957L);
        entity.g("summaryName", 9).d(17, 536128717259911336L);
        entity.g("isDel", 9).d(19, 1584717013579873064L);
        entity.g("deadline", 9).d(20, 7372172686492999612L);
        entity.g("advanceMinute", 9).d(21, 8005143398994685432L);
        entity.g("deadlineDate", 10).d(22, 5480891709731751020L);
        entity.g("getAllDataDate", 10).d(23, 2291814667304074441L);
        // Targets "SummaryBean" by name. It has number 16, c value 1544 and e number 89, and is
        // declared after the property numbered 23.
        entity.i("summaryId", "SummaryBean", "summary", 11).d(16, 1276536966375661502L).c(1544).e(89, 7622917026507027804L);
        entity.c();
    }

    public static void defToManyTest1(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("ToManyTest1");
        // localId is the only property, so the f pair and its pair are the same.
        entity.e(19, 7575899204973139107L).f(1, 5598340177526795509L);
        entity.g("localId", 6).d(1, 5598340177526795509L).c(129);
        // test2 names 35 / 8777017463481907163L, the same pair used for BoxEventDetailBean by
        // personEvents and by BoxEventLabelBean's event.
        entity.j("test2", 23, 3705224029734378954L, 35, 8777017463481907163L);
        entity.c();
    }

    public static void defToManyTest2(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("ToManyTest2");
        entity.e(20, 2818560916046318863L).f(1, 8590502226555345728L);
        entity.g("localId", 6).d(1, 8590502226555345728L).c(129);
        entity.c();
    }

    /**
     * Wraps the bytes from buildSchemaBytes, then attaches one info object for each of the 38
     * entities defined there, in the same order.
     */
    public static c registerEntities() {
        c model = new c(buildSchemaBytes());
        model.f(ArrangerBean_.__INSTANCE);
        model.f(BoxAreaBean_.__INSTANCE);
        model.f(BoxBackupFileBean_.__INSTANCE);
        model.f(BoxBackupOperationLogBean_.__INSTANCE);
        model.f(BoxCallContactBean_.__INSTANCE);
        model.f(BoxCityBean_.__INSTANCE);
        model.f(BoxCompanyBean_.__INSTANCE);
        model.f(BoxContactGroupBean_.__INSTANCE);
        model.f(BoxContactLabelBean_.__INSTANCE);
        model.f(BoxEventDetailBean_.__INSTANCE);
        model.f(BoxEventLabelBean_.__INSTANCE);
        model.f(BoxMassBean_.__INSTANCE);
        model.f(BoxMemorialDayBean_.__INSTANCE);
        model.f(BoxOccasionBean_.__INSTANCE);
        model.f(BoxOperationLogBean_.__INSTANCE);
        model.f(BoxPostBean_.__INSTANCE);
        model.f(BoxRelationshipBean_.__INSTANCE);
        model.f(ContactCommonFilterBean_.__INSTANCE);
        model.f(ContactGiftBean_.__INSTANCE);
        model.f(ContactLabelBean_.__INSTANCE);
        model.f(ContactListItemBean_.__INSTANCE);
        model.f(EventColorBean_.__INSTANCE);
        // This is the only entity registered through EventLabelBeanEntityInfo from the bean
        // package, whose static field is INSTANCE rather than __INSTANCE.
        model.f(EventLabelBeanEntityInfo.INSTANCE);
        model.f(ExceptionCrashBean_.__INSTANCE);
        model.f(FunctionCollectData_.__INSTANCE);
        model.f(InteractionRecordBean_.__INSTANCE);
        model.f(PersonBean_.__INSTANCE);
        model.f(PersonBirthdayBean_.__INSTANCE);
        model.f(PersonFilterBean_.__INSTANCE);
        model.f(PersonFilterBean1_.__INSTANCE);
        model.f(PersonGroupRelation_.__INSTANCE);
        model.f(PersonLabelRelation_.__INSTANCE);
        model.f(SummaryBean_.__INSTANCE);
        model.f(TemplateConnectionBean_.__INSTANCE);
        model.f(TemplateOptionBean_.__INSTANCE);
        model.f(ToDoBean_.__INSTANCE);
        model.f(ToManyTest1_.__INSTANCE);
        model.f(ToManyTest2_.__INSTANCE);
        return model;
    }

    public static byte[] buildSchemaBytes() {
        ModelBuilder schema = new ModelBuilder();
        // The pair given to d repeats BoxOccasionBean's own e pair (63), the highest entity number
        // in the schema. An entity numbered above 63 needs this pair raised to match.
        schema.d(63, 3417005078626331557L);
        // This pair repeats the e pair on BoxOccasionBean's name (117), the highest property e
        // number in the schema. Property e numbers are unique across all entities, so a new one
        // takes 118 and is copied here.
        schema.e(117, 5769674200812848825L);
        // This pair repeats BoxPostBean's personBeanList relation (41, 157101181396666545L), the
        // highest relation number. Relation numbers run separately from property e numbers: 29 and
        // 37 occur in both.
        schema.f(41, 157101181396666545L);
        // The def calls run in the same alphabetical order as the registrations in
        // registerEntities. Adding or removing an entity means changing both lists together.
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
        // registerEntities passes these bytes straight to the model, so every def call must come
        // before this line.
        return schema.a();
    }

    public static void defArrangerBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("ArrangerBean");
        entity.e(42, 7064518469946063938L).f(8, 4486957081889687076L);
        entity.g("localId", 6).d(1, 7663635262982149325L).c(129);
        entity.g("id", 6).d(2, 6447071375082534047L);
        entity.g("name", 9).d(3, 8278240921848952921L);
        entity.g("createTime", 10).d(4, 7160165570245818209L);
        entity.g("updateTime", 10).d(5, 4036630195270518792L);
        entity.g("localCreateTime", 10).d(6, 980599392255868054L);
        entity.g("localUpdateTime", 10).d(7, 5964965555804599305L);
        entity.g("getAllDataDate", 10).d(8, 4486957081889687076L);
        entity.c();
    }

    /**
     * Defines BoxAreaBean with four name fields, each with its own e number from 82 to 85.
     */
    public static void defBoxAreaBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxAreaBean");
        entity.e(36, 7666529608595599922L).f(10, 6833291283933403131L);
        // Here id, not localId, holds the 129 value.
        entity.g("id", 6).d(1, 883755724364004949L).c(129);
        entity.g("allStr", 9).d(2, 1540749608906438357L).c(2048).e(82, 4690672720213217569L);
        entity.g("provinceName", 9).d(3, 9094352745634072186L).c(2048).e(83, 7384539875690576724L);
        entity.g("cityName", 9).d(4, 4990152528713459425L).c(2048).e(84, 6439060021687874380L);
        entity.g("areaName", 9).d(5, 8231092005277308770L).c(2048).e(85, 2151517794720140315L);
        entity.g("code", 6).d(6, 8904581148676527148L);
        entity.g("pid", 6).d(7, 8923110751517496236L);
        entity.g("lon", 9).d(8, 1702495285949396741L);
        entity.g("lat", 9).d(9, 6176120854628582111L);
        entity.g("type", 9).d(10, 6833291283933403131L);
        entity.c();
    }

    public static void defBoxBackupFileBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxBackupFileBean");
        entity.e(54, 1304049817298000040L).f(5, 6453876593441446070L);
        entity.g("localId", 6).d(1, 2206874452275724423L).c(129);
        entity.g("optTime", 6).d(2, 6241331946560678565L);
        entity.g("fileName", 9).d(3, 4909643786676196611L);
        entity.g("operationLogArray", 9).d(4, 4834046955552930539L);
        entity.g("isWrittenToFile", 1).d(5, 6453876593441446070L);
        entity.c();
    }

    /**
     * Defines BoxBackupOperationLogBean with three e pairs, on id, state and uniqueStr.
     */
    public static void defBoxBackupOperationLogBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxBackupOperationLogBean");
        entity.e(53, 1143703913677382542L).f(10, 3713832104154430409L);
        entity.g("operationLogArray", 9).d(1, 6406558790295428207L);
        entity.g("optTime", 6).d(2, 9194809603585136972L);
        entity.g("module", 9).d(3, 5998735820160720729L);
        entity.g("optType", 9).d(4, 4030044872042938245L);
        entity.g("id", 6).d(5, 9218540598208549859L).c(8).e(107, 6311503075844487046L);
        entity.g("dataId", 9).d(6, 5999419233785056570L);
        entity.g("toDoLocalId", 6).d(7, 3259648477117050320L).c(2);
        entity.g("state", 5).d(8, 4078875589791732369L).c(8).e(105, 4292053376315715738L);
        // localId holds 129 at number 9, while id (5) is separate and has its own e number, 107.
        entity.g("localId", 6).d(9, 7158015856526495677L).c(129);
        // uniqueStr is the highest number here (10), which is why the f pair repeats it.
        entity.g("uniqueStr", 9).d(10, 3713832104154430409L).c(34848).e(106, 3130323582468598027L);
        entity.c();
    }

    public static void defBoxCallContactBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxCallContactBean");
        entity.e(52, 642712586089703073L).f(4, 3342244917190349717L);
        entity.g("localId", 6).d(1, 239347057748628793L).c(129);
        entity.g("id", 6).d(2, 6544634999767783049L);
        entity.g("connectionLocalId", 6).d(3, 343012862399210676L);
        entity.g("localCreateTime", 10).d(4, 3342244917190349717L);
        entity.c();
    }

    public static void defBoxCityBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxCityBean");
        entity.e(30, 7312149659504568021L).f(4, 8486500381030816063L);
        entity.g("localId", 6).d(1, 8387171021310948815L).c(129);
        entity.g("id", 6).d(2, 2172736413869914666L);
        entity.g("cityName", 9).d(3, 8914826177551247780L).c(2048).e(54, 39456120389422436L);
        entity.g("provinceName", 9).d(4, 8486500381030816063L).c(2048).e(55, 5540518319435175212L);
        entity.c();
    }

    public static void defBoxCompanyBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxCompanyBean");
        // PersonBean's personCompanies relation names this e pair (40 / 736986565646827270L).
        entity.e(40, 736986565646827270L).f(7, 336694954673819432L);
        entity.g("localId", 6).d(1, 2703242634207151003L).c(129);
        entity.g("id", 6).d(2, 5136797555876696498L);
        entity.g("name", 9).d(3, 2484810603396382063L).c(2048).e(96, 8177680872379124616L);
        entity.g("localUpdateTime", 10).d(4, 1192645226618835571L);
        entity.g("localCreateTime", 10).d(5, 4207974929526582922L);
        entity.g("createTime", 10).d(6, 5589158391707581024L);
        entity.g("getAllDataDate", 10).d(7, 336694954673819432L);
        // Points back at PersonBean (14 / 2433473387892568831L) with relation 39. This is separate
        // from relation 38, which PersonBean holds toward this entity.
        entity.j("personBeanList", 39, 3181028473968316165L, 14, 2433473387892568831L);
        entity.c();
    }

    public static void defBoxContactGroupBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxContactGroupBean");
        entity.e(41, 2954360888663987221L).f(12, 448938733026781139L);
        entity.d(1);
        entity.g("id", 6).d(1, 7385251497099390317L);
        entity.g("localId", 6).d(2, 8296597731019551012L).c(129);
        entity.g("name", 9).d(3, 3111307923667221294L).c(2048).e(97, 7651169467744006287L);
        entity.g("createTime", 10).d(4, 6684930715454671008L);
        entity.g("updateTime", 10).d(5, 4867747298079399128L);
        entity.g("localCreateTime", 10).d(6, 5472722103263769996L);
        entity.g("localUpdateTime", 10).d(7, 4778053579421798436L);
        entity.g("connectionCount", 6).d(8, 2899147432680476200L);
        entity.g("pid", 6).d(9, 2017951453656740680L);
        entity.g("lev", 5).d(10, 4514465944331968613L);
        entity.g("pLocalId", 6).d(11, 8756693960890087738L);
        entity.g("getAllDataDate", 10).d(12, 448938733026781139L);
        // Relation 40 targets PersonBean. The number 40 also appears as BoxCompanyBean's entity
        // number, in a different sequence.
        entity.j("person", 40, 8794795794613942253L, 14, 2433473387892568831L);
        entity.c();
    }

    public static void defBoxContactLabelBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxContactLabelBean");
        entity.e(21, 6519701364709300195L).f(16, 1706202578451475645L);
        entity.d(1);
        entity.g("id", 6).d(1, 628367770859604411L);
        entity.g("userId", 6).d(2, 8662793963332571419L);
        entity.g("localId", 6).d(3, 1037925111452677082L).c(129);
        // 2080 = 2048 + 32; the 2048 bit goes with e number 31. BoxEventLabelBean's name uses the
        // same value.
        entity.g("name", 9).d(4, 7741186037700115303L).c(2080).e(31, 7376609458260947130L);
        entity.g("createTime", 10).d(7, 5970537002556137357L);
        entity.g("updateTime", 10).d(8, 2491070519219908120L);
        entity.g("localCreateTime", 10).d(9, 4133177900325205093L);
        entity.g("localUpdateTime", 10).d(10, 1107363057645029667L);
        entity.g("connectionCount", 6).d(11, 3488894679915120905L);
        entity.g("pid", 6).d(12, 1897666930823775632L);
        entity.g("lev", 5).d(13, 1389763225299106941L);
        entity.g("pLocalId", 6).d(14, 6583697477270222183L);
        entity.g("getAllDataDate", 10).d(16, 1706202578451475645L);
        entity.j("person", 28, 5478571374870988747L, 14, 2433473387892568831L);
        entity.c();
    }

    /**
     * Defines BoxEventDetailBean, the target of three relations and of SummaryBean's eventId.
     */
    public static void defBoxEventDetailBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxEventDetailBean");
        // The e pair (35 / 8777017463481907163L) is named by personEvents, BoxEventLabelBean's
        // event and ToManyTest1's test2. The f pair matches images at 33. getAllDataDate at 32 has
        // a different long, and numbers 20 and 24 are out of declaration order.
        entity.e(35, 8777017463481907163L).f(33, 347128038532148444L);
        entity.d(1);
        entity.g("id", 6).d(1, 1120041271076083357L).c(8).e(76, 5277831793675565849L);
        entity.g("localId", 6).d(2, 1850037182043143343L).c(129);
        entity.g("repeatType", 9).d(3, 7391144943813991133L);
        entity.g("finishRepeatTime", 10).d(4, 1275531963135689499L);
        entity.g("createTime", 10).d(5, 2720787725572877669L);
        entity.g("startTime", 10).d(6, 7253388120512931050L).c(8).e(77, 4463350834371398978L);
        entity.g("endTime", 10).d(7, 5533224143089671649L).c(8).e(78, 2311410397278463576L);
        entity.g("intro", 9).d(8, 2844463602665890936L);
        entity.g("title", 9).d(9, 5890883100030697148L).c(2048).e(79, 7189637496386425978L);
        entity.g("advanceMinute", 9).d(10, 4533884695284039302L);
        entity.g("isAllDay", 9).d(11, 2645764682931619394L);
        entity.g("duration", 9).d(12, 7019373563584762012L);
        entity.g("place", 9).d(13, 2459091960211320810L);
        entity.g("eventLabelItems", 9).d(14, 9020605088789872936L);
        entity.g("eventConnectionItems", 9).d(15, 4997304523648169893L);
        entity.g("summaries", 9).d(16, 66855961037363535L);
        entity.g("color", 9).d(24, 5497753690797828688L);
        entity.g("localCreateTime", 10).d(17, 8597240236887948798L);
        entity.g("localUpdateTime", 10).d(18, 8231464718474684351L);
        entity.g("hideDays", 9).d(19, 3907434168998676492L);
        entity.g("toDoCount", 5).d(22, 1503899549061592813L);
        entity.g("userId", 6).d(21, 4852030425036840254L).c(8).e(80, 3879668889178382180L);
        // isDel has c value 2048 and e number 102, while the same field in other entities has
        // neither.
        entity.g("isDel", 9).d(23, 256274498284825822L).c(2048).e(102, 7954997579036466692L);
        entity.g("calId", 6).d(25, 6193168429525603072L);
        entity.g("calEventId", 6).d(26, 1108795539532751160L).c(8).e(101, 4453295745522863960L);
        entity.g("rRule", 9).d(27, 8693459306292503979L);
        entity.g("rRuleStr", 9).d(28, 555828405577796120L);
        entity.g("dataFrom", 5).d(29, 4808585875942890134L).c(2);
        entity.g("modifyRecordArray", 9).d(30, 8919783764033541965L);
        entity.g("summaryModifyRecordArray", 9).d(31, 2297555892499229756L);
        entity.g("getAllDataDate", 10).d(32, 2872139894351767066L);
        entity.g("images", 9).d(33, 347128038532148444L);
        // Targets SummaryBean's e pair, 8 / 8023081504221335422L.
        entity.j("summary", 37, 3775280331053173338L, 8, 8023081504221335422L);
        entity.c();
    }

    public static void defBoxEventLabelBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxEventLabelBean");
        entity.e(12, 5310424112517658877L).f(10, 9183010425182262732L);
        entity.g("id", 6).d(1, 6013887718383876253L);
        entity.g("localId", 6).d(2, 3513032031528130101L).c(129);
        entity.g("name", 9).d(3, 7547068800550539627L).c(2080).e(18, 7102644679107411412L);
        entity.g("eventCount", 5).d(4, 1855422541163708292L).c(2);
        entity.g("createTime", 10).d(5, 5558015399919443599L);
        // 10 = 8 + 2, paired with e number 30, matching PersonBean's userId pattern.
        entity.g("userId", 6).d(6, 8360944542353509840L).c(10).e(30, 3235583357058108436L);
        entity.g("isSelect", 1).d(7, 482960200997329855L);
        entity.g("localCreateTime", 10).d(8, 7794633666049336088L);
        entity.g("localUpdateTime", 10).d(9, 8595691883427747356L);
        entity.g("getAllDataDate", 10).d(10, 9183010425182262732L);
        entity.j("event", 8, 7101246031022527253L, 35, 8777017463481907163L);
        entity.c();
    }

    public static void defBoxMassBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxMassBean");
        entity.e(44, 8801442685684852770L).f(8, 8749245813426320117L);
        entity.d(1);
        entity.g("localId", 6).d(1, 192693461891088480L).c(129);
        entity.g("id", 6).d(2, 2342790423211627645L);
        entity.g("content", 9).d(3, 1299376206615045839L).c(2048).e(99, 7548523355415069950L);
        entity.g("localUpdateTime", 10).d(4, 442319194276030408L);
        entity.g("localCreateTime", 10).d(5, 6079178739381282020L);
        entity.g("state", 9).d(6, 3474075655196103142L);
        entity.g("smsReceiverArray", 9).d(7, 8537586990365462067L);
        entity.g("getAllDataDate", 10).d(8, 8749245813426320117L);
        entity.c();
    }

    public static void defBoxMemorialDayBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxMemorialDayBean");
        entity.e(50, 2769961462640073757L).f(17, 5116534539567993882L);
        entity.g("localId", 6).d(1, 5620786538698302823L).c(129);
        entity.g("id", 6).d(2, 3581032457507814388L);
        entity.g("name", 9).d(3, 2562707715255140340L);
        entity.g("commemorationDate", 9).d(4, 7296720910481254876L);
        entity.g("advanceDay", 9).d(5, 1255937938030448788L);
        entity.g("repeatType", 9).d(6, 5299103921251274772L);
        entity.g("connectionArray", 9).d(7, 8873336892558753619L);
        entity.g("localCreateTime", 9).d(8, 5212388839671811530L);
        entity.g("localUpdateTime", 9).d(9, 4953066365811938821L);
        entity.g("date", 10).d(10, 1229766108728431135L);
        entity.g("sortDate", 10).d(11, 7682984361946939040L);
        entity.g("remindDate", 10).d(12, 5455132463678472809L);
        entity.g("dateType", 9).d(13, 8889613410201983604L);
        entity.g("lunarDate", 9).d(14, 8549166483776843548L);
        entity.g("sortLunarDate", 9).d(15, 7554240070681022095L);
        entity.g("eventLocalId", 6).d(16, 6104274189780504644L).c(2);
        entity.g("getAllDataDate", 10).d(17, 5116534539567993882L);
        entity.c();
    }

    public static void defBoxOccasionBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxOccasionBean");
        // Entity 63 and the e number 117 on name below are the highest of their kind, and
        // buildSchemaBytes repeats both.
        entity.e(63, 3417005078626331557L).f(8, 8757499284537837317L);
        entity.g("localId", 6).d(1, 4968848188743789748L).c(129);
        entity.g("id", 6).d(2, 2990149417948956296L);
        entity.g("name", 9).d(3, 1237678182541757058L).c(2048).e(117, 5769674200812848825L);
        entity.g("localUpdateTime", 10).d(4, 2749567572844044634L);
        entity.g("localCreateTime", 10).d(5, 2729717945986920603L);
        entity.g("createTime", 10).d(6, 5631352729330879543L);
        entity.g("updateTime", 10).d(7, 5448714439981122095L);
        entity.g("getAllDataDate", 10).d(8, 8757499284537837317L);
        entity.c();
    }

    public static void defBoxOperationLogBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxOperationLogBean");
        // This entity has no localId. id at number 5 holds 129.
        entity.e(9, 1704667193785758568L).f(7, 8848025466363428584L);
        entity.g("operationLogArray", 9).d(1, 3696716516342365834L);
        entity.g("optTime", 6).d(2, 668525710775100272L);
        entity.g("module", 9).d(3, 4551733990006424758L).c(2048).e(14, 7454601312425445156L);
        entity.g("optType", 9).d(4, 3404383872903778020L).c(2048).e(15, 6966391020327008870L);
        entity.g("id", 6).d(5, 1404525864781039601L).c(129);
        entity.g("dataId", 9).d(6, 9131248249839231972L).c(2048).e(16, 6368307070247491793L);
        entity.g("toDoLocalId", 6).d(7, 8848025466363428584L).c(10).e(37, 131166299673708495L);
        entity.c();
    }

    public static void defBoxPostBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxPostBean");
        entity.e(46, 2655013551547498232L).f(8, 3266476870497924244L);
        entity.g("localId", 6).d(1, 7640597695463030174L).c(129);
        entity.g("id", 6).d(2, 1516747276924776794L);
        entity.g("name", 9).d(3, 8572516215146846973L).c(2048).e(104, 7105650175937027070L);
        entity.g("localUpdateTime", 10).d(4, 2691459599044756846L);
        entity.g("localCreateTime", 10).d(5, 5072778070539646963L);
        entity.g("createTime", 10).d(6, 6520275406895975732L);
        entity.g("updateTime", 10).d(7, 5617549864565731529L);
        entity.g("getAllDataDate", 10).d(8, 3266476870497924244L);
        // Relation 41 is the highest relation number, and buildSchemaBytes repeats it.
        entity.j("personBeanList", 41, 157101181396666545L, 14, 2433473387892568831L);
        entity.c();
    }

    public static void defBoxRelationshipBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("BoxRelationshipBean");
        entity.e(58, 1857974628606889018L).f(13, 3714883998939947319L);
        entity.g("localId", 6).d(1, 5838202736081007346L).c(129);
        entity.g("solarDate", 9).d(2, 2381911930987263774L);
        entity.g("connectionLocalId", 9).d(3, 2448535366728170956L).c(2048).e(109, 8612472140829507327L);
        entity.g("gender", 9).d(4, 3485875134239458754L);
        entity.g("lunarDate", 9).d(5, 4967477325098134138L);
        entity.g("name", 9).d(6, 5160971416918559541L);
        entity.g("remark", 9).d(7, 6618929131589933398L);
        entity.g("relationshipLocalId", 9).d(8, 828860560753544731L);
        entity.g("myLocalId", 9).d(9, 2703131823839586345L).c(2048).e(110, 4815092151209135953L);
        entity.g("remindType", 9).d(10, 9079480176385675481L);
        entity.g("birthVal", 9).d(11, 3027467381368177587L);
        entity.g("advanceGiftDay", 9).d(12, 135594155916147840L);
        entity.g("getAllDataDate", 10).d(13, 3714883998939947319L);
        entity.c();
    }

    public static void defContactCommonFilterBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("ContactCommonFilterBean");
        entity.e(45, 838285693014551815L).f(7, 6264191472513272255L);
        entity.g("localId", 6).d(1, 5080255731843246224L).c(129);
        entity.g("id", 6).d(2, 5898584948119491424L);
        entity.g("name", 9).d(3, 6503294056436419227L);
        entity.g("conditionFieldArray", 9).d(4, 5988976519666831049L);
        entity.g("localCreateTime", 10).d(5, 7432888127322888078L);
        entity.g("localUpdateTime", 10).d(6, 4676647717078445848L);
        entity.g("getAllDataDate", 10).d(7, 6264191472513272255L);
        entity.c();
    }

    public static void defContactGiftBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("ContactGiftBean");
        entity.e(51, 7966481453284750261L).f(15, 423237861558924144L);
        entity.g("localId", 6).d(1, 183296955201448460L).c(129);
        entity.g("id", 6).d(2, 9130594439842053380L);
        entity.g("connectionId", 6).d(3, 7247667480352117738L);
        entity.g("connectionLocalId", 6).d(4, 4533567843828996293L);
        entity.g("name", 9).d(5, 4842477546573189678L);
        entity.g("type", 9).d(6, 6208242896066456630L);
        entity.g("state", 9).d(7, 8220505374092644406L);
        entity.g("giftDate", 9).d(8, 4481517377879092430L);
        entity.g("priceRange", 9).d(9, 2116698349863649229L);
        entity.g("remark", 9).d(10, 5491402204220604647L);
        entity.g("localCreateTime", 9).d(11, 6323128257290243496L);
        entity.g("localUpdateTime", 9).d(12, 1986755605220165627L);
        entity.g("images", 9).d(13, 6998273437395771109L);
        entity.g("giftDateDate", 10).d(14, 7865953524364311806L);
        entity.g("getAllDataDate", 10).d(15, 423237861558924144L);
        entity.c();
    }

    public static void defContactLabelBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("ContactLabelBean");
        // Entity number 3. id holds 129 and name's number 2 is the highest, so the f pair repeats
        // name's pair.
        entity.e(3, 8393530132302194853L).f(2, 6749860769489766740L);
        entity.d(1);
        entity.g("id", 6).d(1, 1258576927054472225L).c(129);
        entity.g("name", 9).d(2, 6749860769489766740L).c(2048).e(2, 531724467827962592L);
        entity.c();
    }

    public static void defContactListItemBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("ContactListItemBean");
        entity.e(60, 7524835305221902878L).f(12, 9112103485401270815L);
        entity.g("localId", 6).d(1, 3153352183301841075L).c(129);
        entity.g("name", 9).d(2, 5671836885457714182L);
        entity.g("headImg", 9).d(3, 8721290848106294793L);
        entity.g("lastTwo", 9).d(4, 3676072442746224230L);
        entity.g("initials", 9).d(5, 81488914086497516L);
        entity.g("id", 6).d(6, 3395586308105376577L);
        entity.g("mobile", 9).d(7, 2723398166533872275L);
        entity.g("nickname", 9).d(8, 236963836886431184L);
        entity.g("fieldList", 9).d(9, 2462007920706580412L).c(2);
        entity.g("isDel", 9).d(10, 7306634421614205186L);
        entity.g("localCreateTime", 10).d(11, 4625419349645400124L);
        entity.g("isWatch", 9).d(12, 9112103485401270815L);
        entity.c();
    }

    public static void defEventColorBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("EventColorBean");
        entity.e(55, 8425131579574006007L).f(6, 8743261051342925336L);
        entity.g("localId", 6).d(1, 1196783780802730025L).c(129);
        entity.g("colorName", 9).d(3, 405825017344604894L);
        // Number 2 is unused here. colorValue uses 34848 with e number 108.
        entity.g("colorValue", 9).d(4, 8109984725614308538L).c(34848).e(108, 1733888301257277731L);
        entity.g("localCreateTime", 10).d(5, 8825996045955993279L);
        entity.g("localUpdateTime", 10).d(6, 8743261051342925336L);
        entity.c();
    }

    /**
     * The definition stays in this builder, though its info object is registered from
     * EventLabelBeanEntityInfo.
     */
    public static void defEventLabelBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("EventLabelBean");
        // The f pair repeats eventCount at 3, the last of the three properties.
        entity.e(2, 704558544647273214L).f(3, 191880450551621900L);
        entity.d(1);
        entity.g("id", 6).d(1, 3986847332189444671L).c(129);
        entity.g("name", 9).d(2, 3014778391112851423L).c(2048).e(1, 9021902563657036807L);
        entity.g("eventCount", 5).d(3, 191880450551621900L).c(2);
        entity.c();
    }

    public static void defExceptionCrashBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("ExceptionCrashBean");
        entity.e(47, 4178300830108434465L).f(2, 7583128929040020663L);
        entity.g("localId", 6).d(1, 6184593713511949374L).c(129);
        entity.g("crashInfo", 9).d(2, 7583128929040020663L);
        entity.c();
    }

    public static void defFunctionCollectData(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("FunctionCollectData");
        entity.e(57, 7007167384948624354L).f(4, 1634344321924539209L);
        entity.g("localId", 6).d(1, 4934745190644369027L).c(129);
        entity.g("functionType", 6).d(2, 4234706005032047917L);
        entity.g("collectType", 6).d(3, 98679476382177060L);
        entity.g("currentTotalTimes", 6).d(4, 1634344321924539209L);
        entity.c();
    }

    public static void defInteractionRecordBean(ModelBuilder schema) {
        ModelBuilder.EntityBuilder entity = schema.c("InteractionRecordBean");
        // The f pair repeats images at 13. getAllDataDate at 12 has a different long.
        entity.e(49, 7781258023565954301L).f(13, 3381546874301119832L);
        entity.g("localId", 6).d(1, 1031383588760089238L).c(129);
        entity.g("content", 9).d(2, 7777540327004421570L);
        entity.g("interactionTime", 9).d(3, 1844125121321786144L);
        entity.g("localCreateTime", 9).d(4, 5390807594272152240L);
        entity.g("localUpdateTime", 9).d(5, 4217652081176115545L);
        entity.g("type", 9).d(6, 8832015747446445843L);
        entity.g("id", 6).d(7, 6361114865188185659L);
        entity.g("connectionId", 6).d(8, 8438686291117975306L);
        entity.g("connectionLocalId", 6).d(9, 3177791581998063014L);
        entity.g("connectionLocalIds", 9).d(10, 980930966685970619L);
        entity.g("interactionTimeDate", 10).d(11, 1637322108284833857L);
        entity.g("getAllDataDate", 10).d(12, 3503428292313101202L);
        entity.g("images", 9).d(13, 3381546874301119832L);
        entity.c();
    }
}
