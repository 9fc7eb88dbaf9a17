/*
 * Holds fixed lookup tables that map display labels to code strings for housing, job and location
 * criteria, and turns codes back into labels. Every table is filled once in the static
 * initializers, and some keys come from ResManager.getString at that moment. The get* copy methods
 * hand out whole tables, while getRegions, getJobs, getContrats and getInfomations search values
 * through getKeyForValue to rebuild labels. JOB_FIELD and LOCALIZATION are two-level tables whose
 * entries are Object[]{groupCode, subTable}, so a lookup first picks the group and then the code
 * inside it. getIdentifyCode maps a CROUS name to a connection identifier, and sortAlphabetically
 * orders strings such as table keys.
 */
package fr.raltafen.crousmobile.utils;

import com.evradex.app.ResManager;

import fr.raltafen.crousmobile.R;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <code>LokavizJobavizUtils.java</code> contient les hashTables de Lokaviz et Jobaviz.
 */
public final class LokavizJobavizUtils {

	/**
	 * Implantation des CROUS avec leur identifiant
	 */
	private static final Hashtable identifyCode = new Hashtable();
	static {

		// Lookups here only go from name to identifier, so several names may share one identifier:
		// Versailles, Créteil and Paris all give "CROUSMOBILE11", Grenoble and Lyon give
		// "CROUSMOBILE82", and Nice and Aix-Marseille give "CROUSMOBILE93". Keys must match
		// exactly, accents and case included.
		identifyCode.put("Bordeaux", "CROUSMOBILE72");
		identifyCode.put("Poitiers", "CROUSPOITIERS");
		identifyCode.put("Limoges", "CROUSMOBILE74");
		identifyCode.put("Rouen", "CROUSMOBILE23");
		identifyCode.put("Toulouse", "CROUSMOBILE73");
		identifyCode.put("Versailles", "CROUSMOBILE11");
		identifyCode.put("Amiens", "CROUSMOBILE22");
		identifyCode.put("Antilles-Guyane", "CROUSMOBILE3");
		identifyCode.put("Besançon", "CROUSMOBILE43");
		identifyCode.put("Caen", "CROUSMOBILE25");
		identifyCode.put("Clermont-Ferrand", "CROUSMOBILE83");
		identifyCode.put("Raltafen", "CROUSMOBILE5");
		identifyCode.put("Créteil", "CROUSMOBILE11");
		identifyCode.put("Dijon", "CROUSMOBILE26");
		identifyCode.put("Grenoble", "CROUSMOBILE82");
		identifyCode.put("Lille", "CROUSMOBILE31");
		identifyCode.put("Lyon", "CROUSMOBILE82");
		identifyCode.put("Montpellier", "CROUSMOBILE91");
		identifyCode.put("Nancy-Metz", "CROUSMOBILE41");
		identifyCode.put("Nice", "CROUSMOBILE93");
		identifyCode.put("Orléans-Tours", "CROUSMOBILE24");
		identifyCode.put("Paris", "CROUSMOBILE11");
		identifyCode.put("Reims", "CROUSMOBILE21");
		identifyCode.put("Rennes", "CROUSMOBILE53");
		identifyCode.put("Strasbourg", "CROUSMOBILE2");
		identifyCode.put("Aix-Marseille", "CROUSMOBILE93");
		identifyCode.put("Nantes", "CROUSMOBILE52");
		identifyCode.put("La Réunion", "CROUSMOBILE4");
		identifyCode.put("Corse", "CROUSMOBILE94");
	}

	/**
	 * Six job sub-tables, one per job field, each mapping a job label to its job code. They are
	 * reached through JOB_FIELD, which pairs each with its field code.
	 */
	private static final Hashtable anotherJobsTable;
	private static final Hashtable animationJobTable;
	private static final Hashtable medicalJobTable;
	private static final Hashtable helpathomeJobTable;
	private static final Hashtable officeJobTable;
	private static final Hashtable saleJobTable;	

	/**
	 * Contract label to contract code. Its keys are resource strings read during class
	 * initialization.
	 */
	private static final Hashtable CONTRACT;
	/**
	 * Field label to Object[]{fieldCode, jobSubTable}; getJobs reads index 0 to select the field
	 * and index 1 to search for the job code.
	 */
	private static final Hashtable JOB_FIELD;

	/**
	 * Housing situation, housing type and equipment tables, each mapping a resource-string label
	 * to a code. getInfomations searches all three in reverse.
	 */
	private static final Hashtable SITUATION;
	private static final Hashtable HOUSE;
	private static final Hashtable EQUIPMENT;  

	/**
	 * Location sub-tables for agglomerations, departments and regions, each mapping a place name
	 * to its code. They are reached through LOCALIZATION.
	 */
	private static final Hashtable agglomeration;
	private static final Hashtable department;
	private static final Hashtable region;

	/**
	 * Location-type label to Object[]{typeCode, subTable}, with type codes "2", "3" and "4". No
	 * type "1" exists, so getRegions returns "" for it.
	 */
	private static final Hashtable LOCALIZATION;


	static {

		// Autres jobs
		anotherJobsTable = new Hashtable();
		// Across the six job tables every code appears once, but the same label can appear in two
		// tables with different codes: "personnel d'entretien" is "22" here and "21" in
		// medicalJobTable. A label alone does not identify a job.
		anotherJobsTable.put("Divers", "1");
		anotherJobsTable.put("Enquêtes", "29");
		anotherJobsTable.put("Langues", "12");
		anotherJobsTable.put("Ouvrier", "19");
		anotherJobsTable.put("personnel d'entretien", "22");
		anotherJobsTable.put("surveillance et gardiennage", "24");
		anotherJobsTable.put("travaux agricoles", "3");
		anotherJobsTable.put("événementiels", "26");

		// Job d'Animation
		animationJobTable = new Hashtable();
		animationJobTable.put("Animateur", "2");
		animationJobTable.put("animateur centre loisirs", "37");
		animationJobTable.put("animateur sportif", "4");
		animationJobTable.put("autres", "14");
		animationJobTable.put("directeur centre loisirs", "45");
		animationJobTable.put("guide touristique", "42");
		animationJobTable.put("spectacle", "43");
		animationJobTable.put("surveillant de baignade", "44");

		// Job medical
		medicalJobTable = new Hashtable();
		medicalJobTable.put("Autres", "5");
		medicalJobTable.put("personnel d'accueil", "20");
		medicalJobTable.put("personnel d'entretien", "21");
		medicalJobTable.put("personnel de cuisine", "10");
		medicalJobTable.put("personnel de service", "18");

		// Job Helping at home 
		helpathomeJobTable = new Hashtable();
		helpathomeJobTable.put("Aide aux devoirs", "8");
		helpathomeJobTable.put("Aide ménagère", "9");
		helpathomeJobTable.put("Aides aux personnes en difficulté", "28");
		helpathomeJobTable.put("Au pair", "23");
		helpathomeJobTable.put("Autres", "32");
		helpathomeJobTable.put("Bricolage", "46");
		helpathomeJobTable.put("cours particuliers", "7");
		helpathomeJobTable.put("garde d'animaux", "36");
		helpathomeJobTable.put("garde d’enfant à domicile", "6");

		// Jobs de bureau
		officeJobTable = new Hashtable();
		officeJobTable.put("Accueil", "31");
		officeJobTable.put("Bureau", "11");
		officeJobTable.put("Informatique", "15");
		officeJobTable.put("standard", "30");

		// Jobs de vente
		saleJobTable = new Hashtable();
		saleJobTable.put("animations commerciales", "38");
		saleJobTable.put("autres", "27");
		saleJobTable.put("caissier/caissière", "25");
		saleJobTable.put("distribution de tracts", "13");
		saleJobTable.put("inventaire", "40");
		saleJobTable.put("livreur", "39");
		saleJobTable.put("magasinage", "35");
		saleJobTable.put("télé prospecteur", "16");
		saleJobTable.put("vendeur", "17");


		// Contrats
		CONTRACT = new Hashtable();
		// The key is whatever text the resource id resolves to when the class loads. If two ids
		// resolved to the same text, the later put would replace the earlier entry.
		CONTRACT.put(ResManager.getString(R.string.CDD), "1");
		CONTRACT.put(ResManager.getString(R.string.MISSION_OPTION), "2");
		CONTRACT.put(ResManager.getString(R.string.CDI), "3");

		JOB_FIELD = new Hashtable();
		// Each value is an array rather than a nested table so that the field code and its
		// sub-table travel together. getJobs casts index 0 to compare and index 1 to a Hashtable.
		JOB_FIELD.put(ResManager.getString(R.string.OTHER_FIELD_JOB), new Object[]{"1", anotherJobsTable});
		JOB_FIELD.put(ResManager.getString(R.string.ANIMATION_JOB), new Object[]{"2", animationJobTable});
		JOB_FIELD.put(ResManager.getString(R.string.MEDICAL_JOB), new Object[]{"3", medicalJobTable});
		JOB_FIELD.put(ResManager.getString(R.string.HELP_AT_HOME_JOB), new Object[]{"4", helpathomeJobTable});
		JOB_FIELD.put(ResManager.getString(R.string.OFFICE_JOB), new Object[]{"5", officeJobTable});
		JOB_FIELD.put(ResManager.getString(R.string.SALE_JOB), new Object[]{"6", saleJobTable});


		//Situation
		SITUATION = new Hashtable();
		// Codes are matched as whole strings, so a situation code of "131" finds
		// IN_RESIDENCE_CROUS while "0131" finds nothing.
		SITUATION.put(ResManager.getString(R.string.WITH_ROOM_MATE), "55");
		SITUATION.put(ResManager.getString(R.string.WITH_AN_OWNER), "53");
		SITUATION.put(ResManager.getString(R.string.INDEPENDENT), "52");
		SITUATION.put(ResManager.getString(R.string.IN_RESIDENCE_CROUS), "131");

		//Logements
		HOUSE = new Hashtable();
		// A code missing from this table yields an empty housing label, which getInfomations then
		// leaves out of its result together with its dash.
		HOUSE.put(ResManager.getString(R.string.STUDIO_T1), "1");
		HOUSE.put(ResManager.getString(R.string.ROOM), "4");
		HOUSE.put(ResManager.getString(R.string.T1_BIS), "146");
		HOUSE.put(ResManager.getString(R.string.T2), "188");
		HOUSE.put(ResManager.getString(R.string.T3), "189");
		HOUSE.put(ResManager.getString(R.string.T4), "225");
		HOUSE.put(ResManager.getString(R.string.T5), "226");    
		HOUSE.put(ResManager.getString(R.string.T6), "330");
		HOUSE.put(ResManager.getString(R.string.T7), "331");
		HOUSE.put(ResManager.getString(R.string.T8), "333");
		
		//Equipement
		EQUIPMENT = new Hashtable();
		// Two entries only. An equipment code other than "5" or "6" adds nothing to the string
		// built by getInfomations.
		EQUIPMENT.put(ResManager.getString(R.string.FURNISHED), "5");
		EQUIPMENT.put(ResManager.getString(R.string.NO_FURNISHED), "6");
		

		// Localisation par agglomération
		agglomeration = new Hashtable();
		// The same code means different places in different sub-tables: "72" is Montbéliard here,
		// Sarthe among departments and Aquitaine among regions. That is why getRegions needs the
		// type code as well. "Saint-Denis" and "Saint-Denis (La Réunion)" are distinct keys with
		// codes "144" and "36".
		agglomeration.put("Nîmes", "80");
		agglomeration.put("Agen", "77");
		agglomeration.put("Aix-en-Provence", "18");
		agglomeration.put("Ajaccio", "24");
		agglomeration.put("Albi", "90");
		agglomeration.put("Alençon", "83");
		agglomeration.put("Amiens", "19");
		agglomeration.put("Angers", "12");
		agglomeration.put("Angoulême", "55");
		agglomeration.put("Annecy", "69");
		agglomeration.put("Antony", "139");
		agglomeration.put("Arras", "100");
		agglomeration.put("Aurillac", "86");
		agglomeration.put("Auxerre", "151");
		agglomeration.put("Avignon", "60");
		agglomeration.put("Bastia", "129");
		agglomeration.put("Bayonne / Anglet (Côte Basque-Adour)", "76");
		agglomeration.put("Beauvais", "61");
		agglomeration.put("Belfort", "70");
		agglomeration.put("Besançon", "20");
		agglomeration.put("Blois", "111");
		agglomeration.put("Bobigny", "145");
		agglomeration.put("Bordeaux", "74");
		agglomeration.put("Boulogne-Billancourt", "138");
		agglomeration.put("Boulogne-sur-Mer", "102");
		agglomeration.put("Bourges", "112");
		agglomeration.put("Brest", "50");
		agglomeration.put("Brive", "120");
		agglomeration.put("Cachan", "142");
		agglomeration.put("Caen", "22");
		agglomeration.put("Calais", "103");
		agglomeration.put("Castres", "91");
		agglomeration.put("Cayenne(Guyanne)", "66");
		agglomeration.put("Cergy-Pontoise", "140");
		agglomeration.put("Châlons-en-Champagne", "108");
		agglomeration.put("Chambéry", "65");
		agglomeration.put("Charleville-Mézières", "107");
		agglomeration.put("Chartres", "113");        
		agglomeration.put("Châteauroux", "114");
		agglomeration.put("Châtellerault", "56");        
		agglomeration.put("Cherbourg-Octeville", "82");

		agglomeration.put("Cholet", "13");
		agglomeration.put("Clermont-Ferrand", "23");
		agglomeration.put("Colmar", "96");
		agglomeration.put("Compiègne", "62");
		agglomeration.put("Corte", "130");
		agglomeration.put("Créteil", "25");
		agglomeration.put("Dijon", "26");
		agglomeration.put("Douai-Lens", "104");
		agglomeration.put("Dunkerque", "109");        
		agglomeration.put("Egletons", "119");
		agglomeration.put("Epinal", "128");
		agglomeration.put("Evreux", "98");
		agglomeration.put("Evry", "134");
		agglomeration.put("Felletin", "123");
		agglomeration.put("Grenoble", "59");
		agglomeration.put("Guéret", "125");
		agglomeration.put("Issoudun", "115");
		agglomeration.put("Kourou Guyanne", "52");
		agglomeration.put("La Roche-sur-Yon", "11");
		agglomeration.put("La Rochelle", "57");
		agglomeration.put("La Souterraine", "124");
		agglomeration.put("Lannion", "149");
		agglomeration.put("Laon", "64");
		agglomeration.put("Laval", "16");
		agglomeration.put("Le Creusot", "122");
		agglomeration.put("Le Havre", "97");
		agglomeration.put("Le Mans", "14");
		agglomeration.put("Le Puy-en-Velay", "85");
		agglomeration.put("Le Tampon", "101");
		agglomeration.put("Lille", "28");
		agglomeration.put("Limoges", "29");
		agglomeration.put("Longwy", "126");
		agglomeration.put("Lorient", "48");
		agglomeration.put("Lyon", "31");
		agglomeration.put("Mantes-la-Jolie", "133");
		agglomeration.put("Marne-la-Vallée", "143");
		agglomeration.put("Marseille", "17");
		agglomeration.put("Massy", "136");
		agglomeration.put("Maubeuge", "110");
		agglomeration.put("Metz", "43");
		agglomeration.put("Millau", "92");
		agglomeration.put("Montbéliard", "72");
		agglomeration.put("Montluçon", "84");
		agglomeration.put("Montpellier", "40");
		agglomeration.put("Moulins", "87");
		agglomeration.put("Mulhouse", "94");
		agglomeration.put("Nancy", "42");
		agglomeration.put("Nanterre", "137");
		agglomeration.put("Nantes", "9");
		agglomeration.put("Nice", "44");
		agglomeration.put("Niort", "58");
		agglomeration.put("Orléans", "53");
		agglomeration.put("Orsay", "135");
		agglomeration.put("Paris", "41");
		agglomeration.put("Pau", "75");
		agglomeration.put("Périgueux", "78");
		agglomeration.put("Perpignan", "95");
		agglomeration.put("Pointe-à-Pitre (Guadeloupe)", "68");
		agglomeration.put("Poitiers", "39");
		agglomeration.put("Quimper", "49");
		agglomeration.put("Rambouillet", "46");
		agglomeration.put("Reims", "37");
		agglomeration.put("Rennes", "38");
		agglomeration.put("Rouen", "35");
		agglomeration.put("Saint-Brieuc", "148");
		agglomeration.put("Saint-Denis (La Réunion)", "36");
		agglomeration.put("Saint-Denis", "144");
		agglomeration.put("Saint-Etienne", "33");
		agglomeration.put("Saint-Germain-en-Laye", "132");
		agglomeration.put("Saint-Nazaire", "10");
		agglomeration.put("Saint-Omer", "116");
		agglomeration.put("Saint-Pierre", "99");
		agglomeration.put("Saint-Quentin-en-Yvelines", "131");
		agglomeration.put("Sarreguemines", "127");
		agglomeration.put("Schoelcher (Martinique)", "51");
		agglomeration.put("Sénart", "146");
		agglomeration.put("Sophia Antipolis", "79");
		agglomeration.put("Strasbourg", "47");
		agglomeration.put("Tarbes", "93");
		agglomeration.put("Toulon", "45");
		agglomeration.put("Toulouse", "32");
		agglomeration.put("Tours", "54");
		agglomeration.put("Troyes", "106");
		agglomeration.put("Tulle", "121");
		agglomeration.put("Valence", "63");
		agglomeration.put("Valenciennes", "117");
		agglomeration.put("Vannes", "147");
		agglomeration.put("Versailles", "30");
		agglomeration.put("Vesoul", "73");
		agglomeration.put("Vichy", "88");      
		
		// Localisation par departement
		department = new Hashtable();
		// Department codes are strings, so the non-numeric "2A" and "2B" and the three-digit
		// overseas codes such as "974" are stored like the rest.
		department.put("Ain", "1");
		department.put("Aisne", "2");
		department.put("Allier", "3");
		department.put("Hautes-Alpes", "5");
		department.put("Alpes-de-Haute-Provence", "4");
		department.put("Alpes-Maritimes", "6");
		department.put("Ardèche", "7");
		department.put("Ardennes", "8");
		department.put("Ariège", "9");
		department.put("Aube", "10");
		department.put("Aude", "11");
		department.put("Aveyron", "12");
		department.put("Bouches-du-Rhône", "13");
		department.put("Calvados", "14");
		department.put("Cantal", "15");
		department.put("Charente", "16");
		department.put("Charente-Maritime", "17");
		department.put("Cher", "18");
		department.put("Corrèze", "19");
		department.put("Corse-du-sud", "2A");
		department.put("Haute-corse", "2B");
		department.put("Côte-d'or", "21");
		department.put("Côtes-d'armor", "22");
		department.put("Creuse", "23");
		department.put("Dordogne", "24");
		department.put("Doubs", "25");
		department.put("Drôme", "26");
		department.put("Eure", "27");
		department.put("Eure-et-Loir", "28");
		department.put("Finistère", "29");
		department.put("Gard", "30");
		department.put("Haute-Garonne", "31");
		department.put("Gers", "32");
		department.put("Gironde", "33");
		department.put("Hérault", "34");
		department.put("Ile-et-Vilaine", "35");
		department.put("Indre", "36");
		department.put("Indre-et-Loire", "37");
		department.put("Isère", "38");
		department.put("Jura", "39");
		department.put("Landes", "40");
		department.put("Loir-et-Cher", "41");
		department.put("Loire", "42");
		department.put("Haute-Loire", "43");
		department.put("Loire-Atlantique", "44");
		department.put("Loiret", "45");
		department.put("Lot", "46");
		department.put("Lot-et-Garonne", "47");
		department.put("Lozère", "48");
		department.put("Maine-et-Loire", "49");
		department.put("Manche", "50");
		department.put("Marne", "51");
		department.put("Haute-Marne", "52");
		department.put("Mayenne", "53");
		department.put("Meurthe-et-Moselle", "54");
		department.put("Meuse", "55");
		department.put("Morbihan", "56");
		department.put("Moselle", "57");
		department.put("Nièvre", "58");
		department.put("Nord", "59");
		department.put("Oise", "60");
		department.put("Orne", "61");
		department.put("Pas-de-Calais", "62");
		department.put("Puy-de-Dôme", "63");
		department.put("Pyrénées-Atlantiques", "64");
		department.put("Hautes-Pyrénées", "65");
		department.put("Pyrénées-Orientales", "66");
		department.put("Bas-Rhin", "67");
		department.put("Haut-Rhin", "68");
		department.put("Rhône", "69");
		department.put("Haute-Saône", "70");
		department.put("Saône-et-Loire", "71");
		department.put("Sarthe", "72");
		department.put("Savoie", "73");
		department.put("Haute-Savoie", "74");
		department.put("Paris", "75");
		department.put("Seine-Maritime", "76");
		department.put("Seine-et-Marne", "77");
		department.put("Yvelines", "78");
		department.put("Deux-Sèvres", "79");
		department.put("Somme", "80");
		department.put("Tarn", "81");
		department.put("Tarn-et-Garonne", "82");
		department.put("Var", "83");
		department.put("Vaucluse", "84");
		department.put("Vendée", "85");
		department.put("Vienne", "86");
		department.put("Haute-Vienne", "87");
		department.put("Vosges", "88");
		department.put("Yonne", "89");
		department.put("Territoire de Belfort", "90");
		department.put("Essonne", "91");
		department.put("Hauts-de-Seine", "92");
		department.put("Seine-Saint-Denis", "93");
		department.put("Val-de-Marne", "94");
		department.put("Val-d'oise", "95");
		department.put("Mayotte", "976");
		department.put("Guadeloupe", "971");
		department.put("Guyane", "973");
		department.put("Martinique", "972");
		department.put("Réunion", "974");
		
		// Localisation par regions
		region = new Hashtable();
		region.put("Aquitaine", "72");
		region.put("Auvergne", "83");
		region.put("Basse Normandie", "25");
		region.put("Bourgogne", "26");
		region.put("Bretagne", "53");
		region.put("Centre", "24");
		region.put("Champagne-Ardenne", "21");
		region.put("Corse", "94");
		region.put("Franche-Comté", "43");
		// Overseas region codes keep a leading zero, so getRegions("4", "01") returns "Guadeloupe"
		// while getRegions("4", "1") returns "".
		region.put("Guadeloupe", "01");
		region.put("Guyane", "03");
		region.put("Haute Normandie", "23");
		region.put("Ile-de-France", "11");
		region.put("La Réunion", "04");
		region.put("Languedoc-Roussillon", "91");
		region.put("Limousin", "74");
		region.put("Lorraine", "41");
		region.put("Martinique", "02");
		region.put("Mayotte", "05");
		region.put("Midi-Pyrénées", "73");
		region.put("Nord-Pas-de-Calais", "31");
		region.put("Pays de la Loire", "52");
		region.put("Picardie", "22");
		region.put("Poitou-Charentes", "54");
		region.put("Provence alpes côte d'Azur", "93");
		region.put("Rhone-Alpes", "82");
		region.put("Aquitaine", "72");
		region.put("Auvergne", "83");
		region.put("Basse Normandie", "25");

		LOCALIZATION = new Hashtable();
		// The type code in index 0 is what callers pass to getRegions. For example getRegions("3",
		// "2A") selects the department table and returns "Corse-du-sud".
		LOCALIZATION.put(ResManager.getString(R.string.AGGLOMERATION), new Object[]{"2", agglomeration});
		LOCALIZATION.put(ResManager.getString(R.string.DEPARTMENT), new Object[]{"3", department});
		LOCALIZATION.put(ResManager.getString(R.string.REGION), new Object[]{"4", region});

	}

	/**
	 * 
	 * @return une copie de ContractTable
	 */
	public static Hashtable getContract() {
		// Returns a new Hashtable holding the same entries, so adding or removing keys in the
		// result leaves CONTRACT unchanged. The key and value strings themselves are shared.
		Hashtable contractTable = new Hashtable();
		contractTable.putAll(CONTRACT);
		return contractTable;
	}

	/**
	 * 
	 * @return une copie de JobFieldTable
	 */
	public static Hashtable getJobField() {
		Hashtable jobFieldTable = new Hashtable();
		// The copy is shallow. Its values are the same Object[] arrays as in JOB_FIELD, so
		// changing a job sub-table reached through the copy also changes what getJobs sees.
		jobFieldTable.putAll(JOB_FIELD);
		return jobFieldTable;
	}

	/**
	 * 
	 * @return une copie de la table SITUATION
	 */
	public static Hashtable getSituation() {
		Hashtable situationTable = new Hashtable();
		// Fresh table for each call. The caller may add or remove entries without affecting
		// getInfomations.
		situationTable.putAll(SITUATION);
		return situationTable;
	}

	/**
	 * 
	 * @return une copie de HouseTable
	 */
	public static Hashtable getHouse() {
		Hashtable houseTable = new Hashtable();
		// Same copy pattern as the other getters: a new table filled by putAll, leaving HOUSE
		// untouched by edits to the copy.
		houseTable.putAll(HOUSE);
		return houseTable;
	}
	
	/**
	 * 
	 * @return une copie de EquipmentTable
	 */
	public static Hashtable getEquipment() {
		Hashtable equipmentTable = new Hashtable();
		// Returns a two-entry copy of EQUIPMENT that the caller may modify freely.
		equipmentTable.putAll(EQUIPMENT);
		return equipmentTable;
	}

	/**
	 * 
	 * @return une copie de LocalizationTable
	 */
	public static Hashtable getLocalization() {
		Hashtable localizationTable = new Hashtable();
		// Shallow copy like getJobField: the arrays and the agglomeration, department and region
		// tables inside them are shared with LOCALIZATION, so changes made through them affect
		// getRegions.
		localizationTable.putAll(LOCALIZATION);
		return localizationTable;
	}

	/**
	 * Constructeur privé
	 */
	private LokavizJobavizUtils() {
	}

	/**
	 * Retourne la clef (String) correspondant à la valeur (String) récupérée dans la <code>table</code> passée en paramètre.
	 * @param table la table de recherche
	 * @param value la valeur à récupérer
	 * @return la clef correspondante, ou une chaîne vide
	 */
	private static String getKeyForValue(Hashtable table, String value) {
		// Reverse lookup by linear scan over every key, so each call costs one pass over the
		// table. Keys are cast to String, so the table must hold only String keys. Its values must
		// be comparable to a String, which excludes JOB_FIELD and LOCALIZATION.
		Enumeration keys = table.keys();
		while (keys.hasMoreElements()) {
			String clef = (String) keys.nextElement();
			// The stored value is never null here because the key came from the same table. A null
			// argument simply matches nothing. When several keys share a value, the first one
			// enumerated is returned, and Hashtable fixes no particular order.
			if (table.get(clef).equals(value)) {
				return clef;
			}
		}
		// The empty string signals "not found", and every public caller passes it on unchanged.
		return "";
	}


	/**
	 * Retourne le libellé correspondant au code <code>location</code> dans la table de localisation de type <code>type</code>
	 * @param type le type de localisation ("2" agglomération, "3" département, "4" région)
	 * @param location le code de la localisation
	 * @return le libellé correspondant, ou une chaîne vide
	 * exemple : getRegions("4","72") = Aquitaine
	 */
	public static String getRegions(String type, String location) {
		// Two-step lookup: find the location type whose code equals type, then search that type's
		// sub-table for location.
		String code = "";
		Enumeration regions = LOCALIZATION.keys();
		while(regions.hasMoreElements()){
			String region = (String)regions.nextElement();
			Object[] regionTable = (Object[])LOCALIZATION.get(region);
			// Stops at the first matching type. Since each type code is used once, at most one
			// sub-table is searched.
			if(regionTable[0].equals(type)){
				code = getKeyForValue((Hashtable)regionTable[1], location);
				// Returned even when empty, so an unknown code inside a valid type gives "", the
				// same as an unknown type.
				return code;
			}
		}
		return "";
	}

	/**
	 * Retourne les libellés correspondant aux codes <code>situation</code>, <code>house</code>
	 * et <code>equipment</code> passés en paramètre. La chaîne finale est construite comme suit :
	 * <b>situation-logement-équipement</b>
	 * @param situation le code de la situation
	 * @param house le code du logement
	 * @param equipment le code de l'équipement
	 * @return la chaîne construite
	 */
	public static String getInfomations(String situation, String house, String equipment) {
		// Each code is turned back into its resource label. A dash is added only between two
		// non-empty labels: with codes "52", "1" and "5" the result is
		// "<INDEPENDENT>-<STUDIO_T1>-<FURNISHED>". If the situation code is unknown, the string
		// starts directly with the housing label.
		String code = getKeyForValue(SITUATION, situation);
		String label = getKeyForValue(HOUSE, house);
		if (!code.equals("") && !label.equals("")) {
			code += "-";
		}
		code += label;
		label = getKeyForValue(EQUIPMENT, equipment);
		// This check tests the string built so far and not only the situation. With a known
		// situation, an unknown house and a known equipment code ("52", "999", "5"), the result is
		// still "<INDEPENDENT>-<FURNISHED>", with one dash.
		if (!code.equals("") && !label.equals("")) {
			code += "-";
		}
		code += label;

		return code;
	}

	/**
	 * 
	 * @param jobField_num le code du domaine dans lequel on souhaite rechercher une offre,
	 * @param jobField le code du job associé à l'offre,
	 * @return le libellé du job associé, ou une chaîne vide
	 * exemple : getJobs("6","39") = livreur
	 */
	public static String getJobs(String jobField_num, String jobField) {
		// Works like getRegions: the field code chooses one job sub-table, and the job code is
		// searched only inside it. getJobs("2", "4") returns "animateur sportif", and getJobs("6",
		// "4") returns "".
		String value = "";
		Enumeration jobs = JOB_FIELD.keys();
		while (jobs.hasMoreElements()) {
			String jobKey = (String) jobs.nextElement();
			Object[] jobsTable = (Object[]) JOB_FIELD.get(jobKey);
			// A field code outside "1" to "6" matches no entry, and the loop ends with the ""
			// below.
			if (jobsTable[0].equals(jobField_num)) {
				value = getKeyForValue((Hashtable) jobsTable[1], jobField);
				return value;
			}
		}
		return "";
	}

	/**
	 * 
	 * @return le libellé correspondant au code du contrat
	 */
	public static String getContrats(String contrat) {
		// Single-level reverse lookup. getContrats("3") returns the CDI resource string, and any
		// other unknown code returns "".
		return getKeyForValue(CONTRACT, contrat);
	}

	/**
	 * 
	 * @return le code correspondant à l'identifiant de connexion du CROUS sélectionné
	 */
	public static String getIdentifyCode(String crous) {
		// Forward lookup on the exact name. Because Hashtable.containsKey throws
		// NullPointerException for a null key, crous must not be null.
		if (identifyCode.containsKey(crous)) {
			return (String) identifyCode.get(crous);
		}
		// Any unlisted or differently spelled name, such as "bordeaux" in lower case, falls back
		// to the Poitiers identifier instead of returning "".
		return "CROUSPOITIERS"; //si le CROUS n'est pas référencé, on met le CROUS de Poitiers par défaut
	}

	
	/**
     * Tri alphabétique d'un Enumeration
     * 
     * @param enumeration Collection à trier
     * @return Vector triée
     */
    public static Vector sortAlphabetically(Enumeration enumeration) {
        // Insertion sort into a Vector, taking quadratic time in the number of elements. Every
        // element must be a String or the cast throws ClassCastException, and an empty enumeration
        // yields an empty Vector.
        Vector tri = new Vector();
        String element;
        int i;
        while (enumeration.hasMoreElements()) {
            element = (String) enumeration.nextElement();
            // Trouver où doit démarrer l'insertion dans le tableau
            for (i=0; i < tri.size() && ((String)tri.elementAt(i)).compareTo(element) <= 0; i++);
            // Inserting at i shifts the later elements one place right, which keeps the Vector
            // sorted after each step.
            tri.insertElementAt(element, i);
        }
        return tri;
    }
}
