package ng.research.physicsai.assessment
