/*
 * Fills the app-wide question list held in AppGlobal with a fixed audit checklist each time this
 * class is constructed. The constructor first empties that shared static list. It then appends 101
 * AuditQuestion objects one after another, each built from an id, a section heading, a prompt, a
 * type code, three empty strings, two false flags and a list of OptionData answers. The class
 * keeps no fields, so the only result of `new PumpQuestionDataB()` is the refilled shared list.
 * List position, not id, fixes the order of the questions, and a second construction replaces the
 * whole set rather than adding to it.
 */
package com.pelbeno.matm.subcsfpackage.subcsfmodel;

import static com.pelbeno.matm.applibrary.AppGlobal.auditQuestionArrayList;

import java.util.ArrayList;

/**
 * Holds no state of its own: the constructor is its only member, and constructing an instance is
 * what loads the checklist, so the object can be dropped right after `new`.
 */
public class PumpQuestionDataB {

    /**
     * Runs in two phases that must stay in this order: empty the shared list, then append the
     * questions. Without the emptying, a second construction would leave the earlier questions in
     * the list, and each id would appear twice.
     */
    public PumpQuestionDataB()
    {

        if (auditQuestionArrayList.size() != 0)
        {
            for (int i=auditQuestionArrayList.size(); i<0;i--){
                auditQuestionArrayList.remove(i);
            }
        }
        // Empties the shared list before anything is added, so a list of any size from an earlier
        // build drops to size 0 here and holds exactly 101 entries when the constructor returns.
        auditQuestionArrayList.clear();


        // Each OptionData is built as (answer label, code, empty, follow-up label, empty, empty).
        // In this file a code of "R" always comes with a non-empty follow-up label such as
        // "Remarks", "MM-YYYY" or "Challenges", and an empty code always comes with an empty
        // label. The order of the add calls is the order of the answers.
        ArrayList<OptionData> optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Always", "R","","Remarks","",""));

        // Inserts at index 0 rather than appending. The list was just cleared, so its size is 0
        // and index 0 is the only valid position; the call has the same effect as a plain add and
        // leaves question 1 as the first element.
        auditQuestionArrayList.add(0,new AuditQuestion(1, "WORKING SCHEDULE", "Working Days : seven days of week", "S", "", "","", false, false, optionData));

        // A new list object is made before each question's options, so the three answers below go
        // into a list of their own and not into the one already passed to question 1. The same
        // reassign-then-fill step repeats for each question to the end.
        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Always", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(2, "WORKING SCHEDULE", "Working Hours : 8 AM to 8 PM", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        // Code "U" appears only here and on the two later "Yes" answers of questions 91 and 94,
        // each time paired with an upload prompt as its follow-up label. The other answers of the
        // same question use "R" with "Remarks".
        optionData.add(new OptionData("Yes", "U","","Upload Letter Photo","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("NA", "R","","Remarks","",""));

        // Question 3's last answer is spelled "NA" while later questions use "N/A"; labels are
        // stored exactly as written, so any comparison against answer text has to use the matching
        // spelling.
        auditQuestionArrayList.add(new AuditQuestion(3, "WORKING SCHEDULE", "For recent  Leaves, was Link Branch informed in writing", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        // Code "Q" is used on only three answers, each with an empty follow-up label: "No" here,
        // and "No" on questions 87 and 92. Each of those questions is followed directly by
        // questions whose type codes contain "NQ" or "PQ" (here 5 and 6, then 7 to 9, 85 and 10).
        // The only link this file shows between them is that adjacency.
        optionData.add(new OptionData("No", "Q","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(4, "OPERATOR", "Is  Licenced Kiosk Operator running centre", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("SubKO- Employee", "","","","",""));
        optionData.add(new OptionData("SubKO - Sub Contracted", "","","","",""));
        optionData.add(new OptionData("Sub KO - Relative", "","","","",""));

        // Question 5 has type "S/NQ", and none of its three answers carries a code or a follow-up
        // label. The type string is passed through unchanged.
        auditQuestionArrayList.add(new AuditQuestion(5, "OPERATOR", "If No- Who is operating", "S/NQ", "", "","", false, false, optionData));

        // One empty list object is created and handed to all five following questions (ids 6 to 9
        // and 85), so they share the same instance. The rest of the constructor makes a fresh list
        // per question.
        ArrayList<OptionData> isempty = new ArrayList<OptionData>();
        // Every question whose type starts with "T" in this file gets an empty option list, as
        // here; only the "S" and "M" types carry answers.
        auditQuestionArrayList.add(new AuditQuestion(6, "OPERATOR", "Name of Sub KO", "T/PNQ", "", "","", false, false, isempty));
        auditQuestionArrayList.add(new AuditQuestion(7, "OPERATOR", "Mobile number of Sub KO", "T/PQ", "", "","", false, false, isempty));
        auditQuestionArrayList.add(new AuditQuestion(8, "OPERATOR", "Email id of Sub KO", "T/PQ", "", "","", false, false, isempty));
        auditQuestionArrayList.add(new AuditQuestion(9, "OPERATOR", "Highest Education of Sub KO", "T/PQ", "", "","", false, false, isempty));
        // Id 85 sits between ids 9 and 10 in the list, so ids do not follow list order. Across the
        // constructor the ids 1 to 101 are each used exactly once, which makes 102 the lowest
        // unused id.
        auditQuestionArrayList.add(new AuditQuestion(85, "OPERATOR", "Aadhaar No. of sub ko", "T/PQ", "", "","", false, false, isempty));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Correct", "","","","",""));
        // "Correct" carries no code, while "To Update" carries "R" with a prompt for the new
        // mobile number or email as its follow-up label instead of "Remarks".
        optionData.add(new OptionData("To Update", "R","","New Mobile Number / Email Id","",""));

        auditQuestionArrayList.add(new AuditQuestion(10, "OPERATOR", "Check & Update KO -  Mobile/ Email id  KO", "S/PQ", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        // For this and the following yes/no questions up to 15, only "No" carries code "R" with
        // "Remarks"; "Yes" has an empty code and label.
        optionData.add(new OptionData("Yes", "","","","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(11, "OPERATOR", "Is CSP part of Company's Whatsapp group", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "","","","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(12, "OPERATOR", "Does CSP Receives Company's Mails", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "","","","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(13, "OPERATOR", "Does CSP Receives Company's SMS", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "","","","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(14, "OPERATOR", "Is CSP aware of Bank's Support Contacts/ Tools", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "","","","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(15, "OPERATOR", "Can CSP self install - Windows/ Kiosk Setting/  RD/ Pinpad", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        // The layout is reversed here: "Yes" carries "R" with "Remarks" and "No" carries nothing.
        // Which answer gets a follow-up label is set per question, not by the label text.
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(16, "OPERATOR", "Does CSP run any other RD/ FID based service on Kiosk", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        // "Available" carries "R" with the follow-up label "MM-YYYY"; "Not Available" has no code.
        optionData.add(new OptionData("Available", "R","","MM-YYYY","",""));
        optionData.add(new OptionData("Not Available", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(17, "OPERATOR", "Police Verification  Date", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Available", "R","","MM-YYYY","",""));
        optionData.add(new OptionData("Not Available", "","","","",""));

        // Question 18 repeats question 17's two answers in a separate list of its own.
        auditQuestionArrayList.add(new AuditQuestion(18, "OPERATOR", "CSP Agreement", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        // Question 19 gets a new empty list through `optionData` rather than the shared `isempty`,
        // so it shares no list with questions 6 to 9 and 85, even though its type "T" also has no
        // answers.
        auditQuestionArrayList.add(new AuditQuestion(19, "OPERATOR", "Highest Education", "T", "", "","", false, false, optionData));

        // `isempty` now points at a new empty list, which questions 20 and 86 then share;
        // questions 6 to 9 and 85 keep the earlier one.
        isempty = new ArrayList<OptionData>();
        auditQuestionArrayList.add(new AuditQuestion(20, "OPERATOR", "Passing Year", "T", "", "","", false, false, isempty));
        // Prompt text, including the trailing space in "college ", is stored exactly as passed.
        auditQuestionArrayList.add(new AuditQuestion(86, "OPERATOR", "college ", "T", "", "","", false, false, isempty));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "","","","",""));
        optionData.add(new OptionData("No", "Q","","","",""));

        // Second of the three questions with a "Q" answer: its "No" carries the code. Questions 88
        // and 89 ("T/NQ", "T/PNQ") and then 90 and 91 ("S/PQ") follow directly. Ids 86 to 98 come
        // right after id 20, ahead of id 21.
        auditQuestionArrayList.add(new AuditQuestion(87, "Location", "Is CSP operating in Mandated Location ?", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        // Each free-text question in these groups gets its own new empty list, unlike the shared
        // `isempty` lists above.
        auditQuestionArrayList.add(new AuditQuestion(88, "Location", "Present Address of CSP Location", "T/NQ", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        auditQuestionArrayList.add(new AuditQuestion(89, "Location", "How far is CSP from Mandated Location (in km)", "T/PNQ", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "","","","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        // "No" and "Partially" both carry "R" with "Remarks"; only "Yes" has no code.
        optionData.add(new OptionData("Partially", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(90, "Location", "Are mandated  FIP villages / ward getting serviced ?", "S/PQ", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        // Same upload pairing as question 3: "Yes" carries "U" with "Upload letter", and "No"
        // carries "R" with "Remarks".
        optionData.add(new OptionData("Yes", "U","","Upload letter","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(91, "Location", "Is Link Branch communicated in writing ?", "S/PQ", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "","","","",""));
        optionData.add(new OptionData("No", "Q","","","",""));

        // Third and last "Q" question: its "No" answer carries the code, and questions 93 ("T/NQ")
        // and 94 ("S/PQ") follow right after it.
        auditQuestionArrayList.add(new AuditQuestion(92, "Competition", "Competition CSPs in Neighbourhood (Outside 2 Km)", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        auditQuestionArrayList.add(new AuditQuestion(93, "Competition", "give details Bank/ Name/ distance/ Is it approved Location", "T/NQ", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "U","","Upload letter","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(94, "Competition", "is Link Branch formally communicated in writing ?", "S/PQ", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        // Ids 95 to 98 are four "T" questions, each with its own empty list. After them the list
        // returns to id 21, so section order in the list is independent of id order.
        auditQuestionArrayList.add(new AuditQuestion(95, "ACQUIRED CUSTOMERS", " No. of customers enrolled", "T", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        auditQuestionArrayList.add(new AuditQuestion(96, "ACQUIRED CUSTOMERS", "Reason - Enrolled account not activated - more than 30 days", "T", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        auditQuestionArrayList.add(new AuditQuestion(97, "ACQUIRED CUSTOMERS", "Approx pending Issuance of  ATM cards", "T", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        auditQuestionArrayList.add(new AuditQuestion(98, "ACQUIRED CUSTOMERS", "Approx pending Activation of ATM cards", "T", "", "","", false, false, optionData));

        //Outdoor branding

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Damaged", "R","","Remarks","",""));

        // From here the ids run upward again from 21 in list order. Every answer of this question,
        // "Yes" included, carries "R" with "Remarks".
        auditQuestionArrayList.add(new AuditQuestion(21, "OUTDOOR BRANDING", "Indication Board at  village entrance", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Damaged", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(22, "OUTDOOR BRANDING", "Indication Board in street", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Damaged", "R","","Remarks","",""));
        // This question has four answers, one more than questions 21, 22 and 24, because "Not
        // Updated" is added. The number of answers is set per question by how many adds come
        // before its AuditQuestion.
        optionData.add(new OptionData("Not Updated", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(23, "OUTDOOR BRANDING", "Standard Kiosk Sign board displayed", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Damaged", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(24, "OUTDOOR BRANDING", "ATM/AEPS Signage Displayed", "S", "", "","", false, false, optionData));

        //Indoor Notice Elements

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Damaged", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Updated", "R","","Remarks","",""));
        // Questions 25 to 31 each take these same five answers, all with "R" and "Remarks", but
        // each builds a separate list even though the contents match.
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(25, "INDOOR NOTICE ELEMENTS", "Standard Dos and Don'ts Poster", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Damaged", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Updated", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(26, "INDOOR NOTICE ELEMENTS", "Services / products Poster", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Damaged", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Updated", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(27, "INDOOR NOTICE ELEMENTS", " Service Charge Poster", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Damaged", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Updated", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(28, "INDOOR NOTICE ELEMENTS", "Micro ATM Poster ", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Damaged", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Updated", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(29, "INDOOR NOTICE ELEMENTS", "HELPLINE Poster", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Damaged", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Updated", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(30, "INDOOR NOTICE ELEMENTS", "CSP ID Card", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Damaged", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Updated", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(31, "INDOOR NOTICE ELEMENTS", "Framed CSP Certificate", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Damaged", "R","","Remarks","",""));
        // Question 32 leaves out "Not Updated" and keeps four answers, so its list differs from
        // those of questions 25 to 31.
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(32, "INDOOR NOTICE ELEMENTS", "Framed CSP IIBF Certificate", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Damaged", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Updated", "R","","Remarks","",""));

        // The section string has two spaces after "INDOOR", and questions 33 to 35 repeat it
        // exactly, so a grouping by exact section text puts all three together.
        auditQuestionArrayList.add(new AuditQuestion(33, "INDOOR  SOCIAL SERVICE POSTERS", "APY Poster", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Damaged", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Updated", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(34, "INDOOR  SOCIAL SERVICE POSTERS", "PMJJBY Poster", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Damaged", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Updated", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(35, "INDOOR  SOCIAL SERVICE POSTERS", "PMSBY", "S", "", "","", false, false, optionData));

        // Kiosk devices & stationary

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Working", "R","","Remarks","",""));
        optionData.add(new OptionData("Partially", "R","","Remarks","",""));
        // Question 36 uses a working-condition scale instead of yes/no; all three answers carry
        // "R" with "Remarks".
        optionData.add(new OptionData("Not Working", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(36, "KIOSK DEVICES & STATIONARY", "PC Kiosk- working condition", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Always", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(37, "KIOSK DEVICES & STATIONARY", "mATM/ Pinpad-working condition", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Always", "R","","Remarks","",""));
        // Answer labels are case-sensitive strings: "faulty" here and "Faulty" in question 40 are
        // different values to any code that compares label text.
        optionData.add(new OptionData("faulty", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(38, "KIOSK DEVICES & STATIONARY", "Receipt Printer", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Adequate", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(39, "KIOSK DEVICES & STATIONARY", "Printing Stationary", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Faulty", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(40, "KIOSK DEVICES & STATIONARY", "CSP Stamp  & OSV Stamp", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Updated", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(41, "KIOSK DEVICES & STATIONARY", "A/c Opening Form", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Always", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(42, "KIOSK DEVICES & STATIONARY", "Txn announcement on Speakers in Hindi", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Line Broadband", "R","","Remarks","",""));
        optionData.add(new OptionData("Mobile Dongle", "R","","Remarks","",""));
        // Question 43's answers name a connection type rather than yes/no, and each still carries
        // "R" with "Remarks".
        optionData.add(new OptionData("Mobile", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(43, "KIOSK DEVICES & STATIONARY", " Internet", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        // Questions 44 and 45 are free-text ("T") questions with empty option lists; question 44's
        // prompt keeps its leading space.
        auditQuestionArrayList.add(new AuditQuestion(44, "KIOSK DEVICES & STATIONARY", " Windows & Internet Explorer version", "T", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        auditQuestionArrayList.add(new AuditQuestion(45, "KIOSK DEVICES & STATIONARY", "Java Version", "T", "", "","", false, false, optionData));

        //Activity registers

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Regular", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        // Registers 46 to 52 share one four-answer layout, all "R" with "Remarks". The section
        // text is repeated literally in each, so renaming the section means changing all seven
        // strings.
        auditQuestionArrayList.add(new AuditQuestion(46, "ACTIVITY REGISTERS MAINTAINENCE", "Customer contact Register", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Regular", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(47, "ACTIVITY REGISTERS MAINTAINENCE", "Daily transaction Register", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Regular", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(48, "ACTIVITY REGISTERS MAINTAINENCE", "Loan application received / disposal Register", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Regular", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(49, "ACTIVITY REGISTERS MAINTAINENCE", "Complaint Register", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Regular", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(50, "ACTIVITY REGISTERS MAINTAINENCE", "Account opening Register", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Regular", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(51, "ACTIVITY REGISTERS MAINTAINENCE", "ID card issue Register", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Regular", "R","","Remarks","",""));
        optionData.add(new OptionData("N/A", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(52, "ACTIVITY REGISTERS MAINTAINENCE", "Visiting officials Register", "S", "", "","", false, false, optionData));

        //Operational hygiene

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Mixed Response", "R","","Remarks","",""));

        // "Mixed Response" appears only as the third answer of questions 53 and 59.
        auditQuestionArrayList.add(new AuditQuestion(53, "OPERATIONAL HYGIENE", "Adequate Txn cash", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        // Question 54's third answer names where the acknowledgement is recorded; like the other
        // two it carries "R" with "Remarks".
        optionData.add(new OptionData("Ack in Txn Register", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(54, "OPERATIONAL HYGIENE", "Printed Txn  Acknowledgement- issued to Customer", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Always", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(55, "OPERATIONAL HYGIENE", "Hand Written receipts against Cash Handling", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Branch", "R","","Remarks","",""));
        optionData.add(new OptionData("CSP", "R","","Remarks","",""));

        // Question 56 has only two answers, naming who issues passbooks, and both carry "R" with
        // "Remarks".
        auditQuestionArrayList.add(new AuditQuestion(56, "OPERATIONAL HYGIENE", "Passbook Issued by", "S", "", "","", false, false, optionData));


        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Always", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(57, "OPERATIONAL HYGIENE", "Passbooks  updated by Hand", "S", "", "","", false, false, optionData));


        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Always", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(58, "OPERATIONAL HYGIENE", "Customer's Transaction Acknowledgement in Register ", "S", "", "","", false, false, optionData));


        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Mixed Response", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(59, "OPERATIONAL HYGIENE", "A/c Statement printed & issued on demand", "S", "", "","", false, false, optionData));


        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "R","","Remarks","",""));
        optionData.add(new OptionData("No", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Always", "R","","Remarks","",""));

        auditQuestionArrayList.add(new AuditQuestion(60, "OPERATIONAL HYGIENE", "CSP Stamp on all a/c opening forms", "S", "", "","", false, false, optionData));


        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Bank", "R","","Remarks","",""));
        optionData.add(new OptionData("IIBF Agency", "R","","Remarks","",""));
        optionData.add(new OptionData("Not Certified", "R","","Remarks","",""));

        // Question 61 closes the operational hygiene group. Its answers name the certifying body
        // or "Not Certified", each with "R".
        auditQuestionArrayList.add(new AuditQuestion(61, "OPERATIONAL HYGIENE", "IIBF Certification", "S", "", "","", false, false, optionData));

//       Kiosks BC transactions

        optionData = new ArrayList<OptionData>();
        // Questions 62 to 72 and 99 to 101 all use this four-level scale. Only "Nil" and "Low"
        // carry "R" with "Remarks"; "Moderate" and "Aggressive" carry nothing. Each question still
        // builds its own list of the four answers.
        optionData.add(new OptionData("Nil", "R","","Remarks","",""));
        optionData.add(new OptionData("Low", "R","","Remarks","",""));
        optionData.add(new OptionData("Moderate", "","","","",""));
        optionData.add(new OptionData("Aggressive", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(62, "KIOSK's BC TRANSACTIONS", "Customer Account Opening", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Nil", "R","","Remarks","",""));
        optionData.add(new OptionData("Low", "R","","Remarks","",""));
        optionData.add(new OptionData("Moderate", "","","","",""));
        optionData.add(new OptionData("Aggressive", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(63, "KIOSK's BC TRANSACTIONS", "Aadhaar Seeding", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Nil", "R","","Remarks","",""));
        optionData.add(new OptionData("Low", "R","","Remarks","",""));
        optionData.add(new OptionData("Moderate", "","","","",""));
        optionData.add(new OptionData("Aggressive", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(64, "KIOSK's BC TRANSACTIONS", "RD / FD Account Opening", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Nil", "R","","Remarks","",""));
        optionData.add(new OptionData("Low", "R","","Remarks","",""));
        optionData.add(new OptionData("Moderate", "","","","",""));
        optionData.add(new OptionData("Aggressive", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(65, "KIOSK's BC TRANSACTIONS", "AEPS  Transactions", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Nil", "R","","Remarks","",""));
        optionData.add(new OptionData("Low", "R","","Remarks","",""));
        optionData.add(new OptionData("Moderate", "","","","",""));
        optionData.add(new OptionData("Aggressive", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(66, "KIOSK's BC TRANSACTIONS", "ATM card Txns", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Nil", "R","","Remarks","",""));
        optionData.add(new OptionData("Low", "R","","Remarks","",""));
        optionData.add(new OptionData("Moderate", "","","","",""));
        optionData.add(new OptionData("Aggressive", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(67, "KIOSK's BC TRANSACTIONS", " Off US Transactions", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Nil", "R","","Remarks","",""));
        optionData.add(new OptionData("Low", "R","","Remarks","",""));
        optionData.add(new OptionData("Moderate", "","","","",""));
        optionData.add(new OptionData("Aggressive", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(68, "KIOSK's BC TRANSACTIONS", "Fund / Money Transfer", "S", "", "","", false, false, optionData));

        //Kiosk's BF transactions

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Nil", "R","","Remarks","",""));
        optionData.add(new OptionData("Low", "R","","Remarks","",""));
        optionData.add(new OptionData("Moderate", "","","","",""));
        optionData.add(new OptionData("Aggressive", "","","","",""));

        // The section text switches from "BC" to "BF" here, and ids 69 to 72 continue the sequence
        // from 68.
        auditQuestionArrayList.add(new AuditQuestion(69, "KIOSK's BF TRANSACTIONS", "Loan Sourcing", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Nil", "R","","Remarks","",""));
        optionData.add(new OptionData("Low", "R","","Remarks","",""));
        optionData.add(new OptionData("Moderate", "","","","",""));
        optionData.add(new OptionData("Aggressive", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(70, "KIOSK's BF TRANSACTIONS", "NPA Collection", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Nil", "R","","Remarks","",""));
        optionData.add(new OptionData("Low", "R","","Remarks","",""));
        optionData.add(new OptionData("Moderate", "","","","",""));
        optionData.add(new OptionData("Aggressive", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(71, "KIOSK's BF TRANSACTIONS", "Large RD / FD Sourcing", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Nil", "R","","Remarks","",""));
        optionData.add(new OptionData("Low", "R","","Remarks","",""));
        optionData.add(new OptionData("Moderate", "","","","",""));
        optionData.add(new OptionData("Aggressive", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(72, "KIOSK's BF TRANSACTIONS", "Non-Kiosk-, Branch Customer Services (Aadhaar Seeding)", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Nil", "R","","Remarks","",""));
        optionData.add(new OptionData("Low", "R","","Remarks","",""));
        optionData.add(new OptionData("Moderate", "","","","",""));
        optionData.add(new OptionData("Aggressive", "","","","",""));

        // Ids 99, 100 and 101 are placed after 72 and before 73, so this section holds seven
        // questions whose ids are not consecutive; only list position keeps them grouped.
        auditQuestionArrayList.add(new AuditQuestion(99, "KIOSK's BF TRANSACTIONS", "Non-Kiosk-, Branch Customer Services (PMJJBY)", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Nil", "R","","Remarks","",""));
        optionData.add(new OptionData("Low", "R","","Remarks","",""));
        optionData.add(new OptionData("Moderate", "","","","",""));
        optionData.add(new OptionData("Aggressive", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(100, "KIOSK's BF TRANSACTIONS", "Non-Kiosk-, Branch Customer Services (PMSBY)", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Nil", "R","","Remarks","",""));
        optionData.add(new OptionData("Low", "R","","Remarks","",""));
        optionData.add(new OptionData("Moderate", "","","","",""));
        optionData.add(new OptionData("Aggressive", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(101, "KIOSK's BF TRANSACTIONS", "Non-Kiosk-, Branch Customer Services (APY)", "S", "", "","", false, false, optionData));

        //Bank support & monitoring

        optionData = new ArrayList<OptionData>();
        // Question 73 is free text with an empty list and opens the bank support group.
        auditQuestionArrayList.add(new AuditQuestion(73, "BANK SUPPORT & MONITORING", "Average No. of days of Activating Customer Account", "T", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        // "Average" and "Poor" carry "R" with the follow-up label "Challenges" rather than
        // "Remarks"; "Good" carries nothing.
        optionData.add(new OptionData("Good", "","","","",""));
        optionData.add(new OptionData("Average", "R","","Challenges","",""));
        optionData.add(new OptionData("Poor", "R","","Challenges","",""));

        auditQuestionArrayList.add(new AuditQuestion(74, "BANK SUPPORT & MONITORING", "Level of Support by Link Branch /RO", "S", "", "","", false, false, optionData));


        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Yes", "","","","",""));
        // Only "No" carries "R", again with "Challenges" as its label.
        optionData.add(new OptionData("No", "R","","Challenges","",""));

        auditQuestionArrayList.add(new AuditQuestion(75, "BANK SUPPORT & MONITORING", "Interval of Visits by Bank Official &  recorded in visit book", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Weekly", "","","","",""));
        optionData.add(new OptionData("Monthly", "","","","",""));
        optionData.add(new OptionData("Quarterly", "","","","",""));
        optionData.add(new OptionData("Halfyearly", "","","","",""));
        optionData.add(new OptionData("Yearly", "","","","",""));
        // Question 76 lists six visit intervals, all with empty codes and labels, so none of them
        // carries a follow-up label.
        optionData.add(new OptionData("Irregular", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(76, "BANK SUPPORT & MONITORING", "Interval of Visits : ", "S", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        // Ids 77 to 81 are free-text questions whose section and prompt are the same string; each
        // is the only question in its section.
        auditQuestionArrayList.add(new AuditQuestion(77, "CSP's CHALLENGES wrt BANK", "CSP's CHALLENGES wrt BANK", "T", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        auditQuestionArrayList.add(new AuditQuestion(78, "OPERATIONAL ISSUES / COMPLAINTS By CSP", "OPERATIONAL ISSUES / COMPLAINTS By CSP", "T", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        auditQuestionArrayList.add(new AuditQuestion(79, "RESOLUTIONS/ TRAININGS  provided by OFFICIAL", "RESOLUTIONS/ TRAININGS  provided by OFFICIAL", "T", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        auditQuestionArrayList.add(new AuditQuestion(80, "END CUSTOMER's FEEDBACK wrt CSP", "END CUSTOMER's FEEDBACK wrt CSP", "T", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        auditQuestionArrayList.add(new AuditQuestion(81, "AUDITOR's FEEDBACK / OBSERVATIONS / SUGGESTIONS", "AUDITOR's FEEDBACK / OBSERVATIONS / SUGGESTIONS", "T", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        // Type "M" appears only on questions 82 to 84. Each of their lists ends with a "None"
        // answer, and no answer in them carries a code or a follow-up label.
        optionData.add(new OptionData("Document Centre", "","","","",""));
        optionData.add(new OptionData("Program Letter", "","","","",""));
        optionData.add(new OptionData("Training Material", "","","","",""));
        optionData.add(new OptionData("Commision Details", "","","","",""));
        optionData.add(new OptionData("Services", "","","","",""));
        optionData.add(new OptionData("Txn Failure", "","","","",""));
        optionData.add(new OptionData("handling", "","","","",""));
        optionData.add(new OptionData("None", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(82, "XPRESSO", "CSP's awareness of Xpresso's Tools / Processes", "M", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Helpdesk", "","","","",""));
        optionData.add(new OptionData("Services Sale", "","","","",""));
        optionData.add(new OptionData("eLimit", "","","","",""));
        optionData.add(new OptionData("None", "","","","",""));

        auditQuestionArrayList.add(new AuditQuestion(83, "XPRESSO", "CSP's awareness using Xpresso Mobile App", "M", "", "","", false, false, optionData));

        optionData = new ArrayList<OptionData>();
        optionData.add(new OptionData("Recharges", "","","","",""));
        optionData.add(new OptionData("Electricity & Gas Bill Pay ", "","","","",""));
        optionData.add(new OptionData("Insurance Premium Collection", "","","","",""));
        optionData.add(new OptionData("Health Insurance", "","","","",""));
        optionData.add(new OptionData("Money Transfer", "","","","",""));
        optionData.add(new OptionData("Ticketing", "","","","",""));
        optionData.add(new OptionData("PAN Card", "","","","",""));
        optionData.add(new OptionData("None", "","","","",""));

        // Last add: the list now holds 101 questions. Question 84 is its final element, even
        // though 101 is the highest id.
        auditQuestionArrayList.add(new AuditQuestion(84, "XPRESSO", "CSP's awareness aware of Xpresso's Services", "M", "", "","", false, false, optionData));
    }

}
