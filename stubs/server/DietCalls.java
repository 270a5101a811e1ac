package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static server.Calls.TIME;
import static server.Calls.result;
import static server.Store.text;

/**
 * The calls of the diet, disease and medicine (G2); their seed data is diet.json. A member is the
 * user's residentId or a family member's ID. Tables: "dietProjects" the foods one may add to a meal
 * (TYPE 1-4: breakfast, lunch, dinner, supper); "dietRecords" the foods eaten (memberId,
 * RECORD_DATE, TYPE and the food's fields); "diseaseKinds", "diseaseRecords" (memberId and the
 * fields of JkxDiseaseDetailResponse); "medicineKinds", "medicines" (KIND_ID and the fields of
 * JkxAddMedicineDetailResponse); "medicineRecords" the medicines taken for a disease record
 * (recordId, DRUG_ID, DRUG_NAME, DOSAGE, DATE_DAY yyyy-MM-dd, DATE_TIME HH:mm:ss).
 */
final class DietCalls {
	static void register() {
		// A member's foods of a day (key = yyyy-MM-dd).
		StubServer.register("requestDietHome", (store, session, req) -> {
			String member = member(store, session, text(req, "memberId"));
			String day = text(req, "key");
			JsonObject answer = new JsonObject();
			answer.add("PAGE", array(store.find("dietRecords", r -> member.equals(text(r, "memberId"))
					&& day.equals(text(r, "RECORD_DATE")))));
			answer.addProperty("IS_EXIST", answer.getAsJsonArray("PAGE").size() > 0 ? "1" : "0");
			return answer;
		});
		// The foods one may add to a meal (mealType), one page at a time.
		StubServer.register("requestDietRecords", (store, session, req) -> {
			String meal = text(req, "mealType");
			return Calls.paged(store.find("dietProjects", p -> meal.isEmpty() || meal.equals(text(p, "TYPE"))), req, "PAGE");
		});
		// Adds the food of a diet project (foodId) to the member's meal of the day.
		StubServer.register("requestProjectStatus", (store, session, req) -> {
			String member = member(store, session, text(req, "memberId"));
			String id = text(req, "foodId");
			JsonObject project = store.first("dietProjects", p -> id.equals(text(p, "ID")));
			if (project == null) {
				throw new StubServer.Fail(1, "该饮食项目不存在");
			}
			JsonObject record = new JsonObject();
			record.addProperty("memberId", member);
			record.addProperty("RECORD_DATE", text(req, "day"));
			record.addProperty("TYPE", text(req, "mealType"));
			record.add("FOOD_ID", project.get("FOOD_ID"));
			record.add("FOOD_NAME", project.get("NAME"));
			record.add("GRAMMAGE", project.get("GRAMMAGE"));
			record.add("KILOCALORIE", project.get("KILOCALORIE"));
			record.add("FOOD_TYPE", project.get("FOOD_TYPE"));
			store.insert("dietRecords", "ID", record);
			return result();
		});
		// Removes one food (key = its ID) from the member's day.
		StubServer.register("requestPublicStatusWeek", (store, session, req) -> {
			String member = member(store, session, text(req, "memberId"));
			String id = text(req, "key");
			if (!store.table("dietRecords").removeIf(r -> id.equals(text(r, "ID")) && member.equals(text(r, "memberId")))) {
				throw new StubServer.Fail(1, "该饮食记录不存在");
			}
			return result();
		});

		StubServer.register("queryDiseaseList", (store, session, req) -> Calls.paged(store.table("diseaseKinds"), req, "PAGE"));
		// A member's disease records, newest first, each with the names of its medicines.
		StubServer.register("requestPeopleDiseaseList", (store, session, req) -> {
			String member = member(store, session, text(req, "memberId"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject record : newestFirst(store.find("diseaseRecords", r -> member.equals(text(r, "memberId"))))) {
				Set<String> drugs = new TreeSet<String>();
				for (JsonObject m : medicines(store, text(record, "ID"))) {
					drugs.add(text(m, "DRUG_NAME"));
				}
				JsonObject row = record.deepCopy();
				row.addProperty("DRUG_NAME", String.join("、", drugs));
				rows.add(row);
			}
			return Calls.paged(rows, req, "PAGE");
		});
		StubServer.register("addDisease", (store, session, req) -> {
			String member = member(store, session, text(req, "patientId"));
			String kindId = text(req, "diseaseId");
			JsonObject kind = store.first("diseaseKinds", k -> kindId.equals(text(k, "ID")));
			if (kind == null) {
				throw new StubServer.Fail(1, "请选择疾病");
			}
			JsonObject record = new JsonObject();
			record.addProperty("memberId", member);
			record.add("DISEASE_ID", kind.get("ID"));
			record.add("DISEASE_NAME", kind.get("NAME"));
			record.add("DISEASE_IMG", kind.get("IMG"));
			record.addProperty("MORBIDITY_TIME", text(req, "diseaseTime"));
			record.addProperty("SYMPTOM", text(req, "symptom"));
			store.insert("diseaseRecords", "ID", record);
			JsonObject answer = result();
			answer.add("ID", record.get("ID"));
			return answer;
		});
		// A disease record of the family; one that is gone (deleted) answers no fields.
		StubServer.register("requestDiseaseDetail", (store, session, req) -> {
			JsonObject record = diseaseRecord(store, session, text(req, "recordId"));
			return record == null ? new JsonObject() : record.deepCopy();
		});
		// Changes a disease record's onset time and symptom (diseaseId = the record's ID).
		StubServer.register("signDisease", (store, session, req) -> {
			JsonObject record = existing(diseaseRecord(store, session, text(req, "diseaseId")), "该慢病记录不存在");
			record.addProperty("MORBIDITY_TIME", text(req, "time"));
			record.addProperty("SYMPTOM", text(req, "symptom"));
			return result();
		});
		// Deletes a disease record with its medicines.
		StubServer.register("requestDiseaseDelete", (store, session, req) -> {
			JsonObject record = existing(diseaseRecord(store, session, text(req, "recordId")), "该慢病记录不存在");
			store.table("diseaseRecords").remove(record);
			store.table("medicineRecords").removeAll(medicines(store, text(record, "ID")));
			return result();
		});

		// The medicine kinds (the catalogue's tabs).
		StubServer.register("addMedicines", (store, session, req) -> Calls.paged(store.table("medicineKinds"), req, "PAGE"));
		StubServer.register("querySelectedMedicines", (store, session, req) -> {
			String kind = text(req, "categoryId");
			return Calls.paged(store.find("medicines", m -> kind.equals(text(m, "KIND_ID"))), req, "PAGE");
		});
		// Medicines whose trade or common name holds the keyword.
		StubServer.register("searchMedicine", (store, session, req) -> {
			String key = text(req, "keyword");
			return Calls.paged(store.find("medicines", m -> text(m, "TRADE_NAME").contains(key)
					|| text(m, "COMMON_NAME").contains(key)), req, "PAGE");
		});
		// One medicine's detail (medicineId).
		StubServer.register("saveMedicineDetail", (store, session, req) -> medicine(store, text(req, "medicineId")).deepCopy());
		// The medicines taken for a disease record, newest first; none for a record that is gone.
		StubServer.register("requestPeopleMedicineList", (store, session, req) -> {
			JsonObject record = diseaseRecord(store, session, text(req, "recordId"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			if (record != null) {
				for (JsonObject m : medicines(store, text(record, "ID"))) {
					JsonObject row = m.deepCopy();
					row.addProperty("DATE_WEEK", Calls.weekday(LocalDate.parse(text(m, "DATE_DAY"))));
					rows.add(row);
				}
			}
			rows.sort(Comparator.comparing((JsonObject m) -> text(m, "DATE_DAY") + text(m, "DATE_TIME")).reversed());
			return Calls.paged(rows, req, "PAGE");
		});
		// Adds a medicine taken for the disease record medicineTag.
		StubServer.register("submitMedicineRecord", (store, session, req) -> {
			JsonObject record = existing(diseaseRecord(store, session, text(req, "medicineTag")), "该慢病记录不存在");
			JsonObject taken = new JsonObject();
			taken.add("recordId", record.get("ID"));
			setTaken(store, taken, req);
			store.insert("medicineRecords", "ID", taken);
			return result();
		});
		// Changes a medicine taken (recordId = its ID): the medicine, time and dosage.
		StubServer.register("deleteMedicine", (store, session, req) -> {
			setTaken(store, taken(store, session, text(req, "recordId")), req);
			return result();
		});
		// Deletes a medicine taken (medicineId = its ID).
		StubServer.register("requestMedicineDelete", (store, session, req) -> {
			store.table("medicineRecords").remove(taken(store, session, text(req, "medicineId")));
			return result();
		});
	}

	/** The member asked for, when it is the user or one of the user's family; refused otherwise. */
	private static String member(Store store, Store.Session session, String id) {
		for (JsonObject m : FamilyCalls.family(store, session.user())) {
			if (text(m, "ID").equals(id)) {
				return id;
			}
		}
		throw new StubServer.Fail(1, "该家庭成员不存在");
	}

	/** The disease record of that ID when it belongs to the user's family, else null. */
	private static JsonObject diseaseRecord(Store store, Store.Session session, String id) {
		List<JsonObject> family = FamilyCalls.family(store, session.user());
		return store.first("diseaseRecords", r -> id.equals(text(r, "ID"))
				&& family.stream().anyMatch(m -> text(m, "ID").equals(text(r, "memberId"))));
	}

	/** A medicine taken of that ID for one of the family's disease records; refused otherwise. */
	private static JsonObject taken(Store store, Store.Session session, String id) {
		JsonObject taken = existing(store.first("medicineRecords", m -> id.equals(text(m, "ID"))), "该用药记录不存在");
		existing(diseaseRecord(store, session, text(taken, "recordId")), "该用药记录不存在");
		return taken;
	}

	private static List<JsonObject> medicines(Store store, String recordId) {
		return store.find("medicineRecords", m -> recordId.equals(text(m, "recordId")));
	}

	private static JsonObject medicine(Store store, String id) {
		return existing(store.first("medicines", m -> id.equals(text(m, "ID"))), "该药品不存在");
	}

	/** Sets the medicine (medicineId), dosage and time (yyyy-MM-dd HH:mm:ss) of a medicine taken. */
	private static void setTaken(Store store, JsonObject taken, JsonObject req) {
		JsonObject medicine = medicine(store, text(req, "medicineId"));
		LocalDateTime time;
		try {
			time = LocalDateTime.parse(text(req, "time"), TIME);
		} catch (DateTimeParseException e) {
			throw new StubServer.Fail(1, "服药时间格式不正确");
		}
		taken.add("DRUG_ID", medicine.get("ID"));
		taken.add("DRUG_NAME", medicine.get("TRADE_NAME"));
		taken.addProperty("DOSAGE", text(req, "dosage"));
		taken.addProperty("DATE_DAY", time.toLocalDate().toString());
		taken.addProperty("DATE_TIME", TIME.format(time).substring(11));
	}

	private static JsonObject existing(JsonObject row, String missing) {
		if (row == null) {
			throw new StubServer.Fail(1, missing);
		}
		return row;
	}

	private static List<JsonObject> newestFirst(List<JsonObject> rows) {
		rows.sort(Comparator.comparing((JsonObject r) -> Integer.parseInt(text(r, "ID"))).reversed());
		return rows;
	}

	private static JsonArray array(List<JsonObject> rows) {
		JsonArray out = new JsonArray();
		rows.forEach(out::add);
		return out;
	}
}
